/*
 * Shows the game list: an empty adapter is attached first and filled when GameManager delivers the
 * games. A click either hands the user to SubscriptionHelper's check, when it says to block, or
 * records the game id with GameLock and opens the game's URL with a viewing intent. Results from
 * started activities go to SubscriptionHelper, which decides whether to refresh.
 */
package taltetra.freestreet.freestreet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taltetra.mappstreetmaster.store.helpers.SubscriptionHelper;

import java.util.ArrayList;

import taltetra.freestreet.R;
import taltetra.freestreet.freestreet.adpters.GameAdapter;
import taltetra.freestreet.freestreet.controllers.GameLock;
import taltetra.freestreet.freestreet.controllers.GameManager;
import taltetra.freestreet.freestreet.models.Datum;

public class MainActivity extends Activity implements GameAdapter.onitemClick {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        final GameAdapter adapter = new GameAdapter(new ArrayList<Object>(), this);
        adapter.setItemClickListener(this);
        list.setAdapter(adapter);
        GameManager.getInstance().getGames(this, new GameManager.OnGamesLoad() {
            @Override
            public void onLoad(ArrayList<Object> normalGames) {
                // A null list, which a failed load delivers, leaves the empty list shown.
                if (normalGames != null) adapter.updateList(normalGames);
            }
        });
    }

    @Override
    public void onClick(Object item) {
        if (SubscriptionHelper.needBlock()) {
            SubscriptionHelper.check(this);
            return;
        }
        Datum game = (Datum) item;
        // The id is recorded before the launch and outlives a reload of GameLock, so it is stored,
        // not only held in memory.
        GameLock.getInstance().addGameId(game.getId());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SubscriptionHelper.refreshIfNeeded(this, data);
    }
}
