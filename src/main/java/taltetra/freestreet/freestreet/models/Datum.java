/*
 * One game from the feed, which Gson fills from the JSON keys id, title, description, thumbnailUrl
 * and url; there are only getters, so nothing here changes it after parsing.
 */
package taltetra.freestreet.freestreet.models;

public class Datum {

    private String id;
    private String title;
    private String description;
    private String thumbnailUrl;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }
}
