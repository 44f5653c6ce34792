/*
 * A LitePal record noting that one animal, by its string id, was collected at a given time. It has
 * only plain getters and setters with no checks.
 */
package tai.mengzhu.circle.model;

import org.litepal.crud.LitePalSupport;

public class CollectModel extends LitePalSupport {

    private long id;
    private String animalId;
    /**
     * Stored exactly as the caller sets it. The class fixes no time unit or clock.
     */
    private long collectTime;

    public String getAnimalId() {
        return animalId;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public long getId() {
        return id;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setId(long id) {
        this.id = id;
    }
}
