/*
 * Persisted singleton that holds the set of game ids the user has opened. getInstance restores it
 * from Gson JSON in the "GameLock" SharedPreferences file and also sets the static preferences
 * handle, so save only works after getInstance has run. addGameId adds an id and writes the whole
 * object back. Gson skips static fields, so only the id set is stored.
 */
package taltetra.freestreet.freestreet.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Set;

import taltetra.freestreet.application.MyApp;

public class GameLock {

    public static final String CLASS_NAME = "GameLock";
    private static GameLock instance;


    private Set<String> openGamesIds;

    private static SharedPreferences sharedPref;

    public Set<String> getOpenGamesIds() {
        // Created lazily because a new instance, or one restored from JSON without this field,
        // leaves it null.
        if (openGamesIds == null){
            openGamesIds = new HashSet<>();
        }
        return openGamesIds;
    }



    /**
     * An id already in the set changes nothing, but the JSON is still rewritten.
     */
    public void addGameId(String id){
        getOpenGamesIds().add(id);
        save();
    }

    public static GameLock getInstance(){
        if (instance == null) {
            Gson gson = new Gson();
            sharedPref = MyApp.mContext.getSharedPreferences(CLASS_NAME, Context.MODE_PRIVATE);
            // An empty stored string makes fromJson return null, which falls back to a new empty
            // instance on first launch.
            GameLock temp = gson.fromJson(sharedPref.getString(CLASS_NAME, ""), GameLock.class);
            instance = temp == null ? new GameLock() : temp;
         }

        return instance;
    }



    public void save() {
        Gson gson = new Gson();
        try {
            String json = gson.toJson(this);

            Log.i(CLASS_NAME, "save: " + json);
            // commit() writes synchronously on the calling thread.
            sharedPref.edit().putString(CLASS_NAME, json).commit();
        }catch (ConcurrentModificationException e){
            e.printStackTrace();
        }
    }
}
