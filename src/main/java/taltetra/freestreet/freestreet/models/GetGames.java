/*
 * The feed's top-level object, whose data array Gson turns into the game list.
 */
package taltetra.freestreet.freestreet.models;

import java.util.List;

public class GetGames {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
