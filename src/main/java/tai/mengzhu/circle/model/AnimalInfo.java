/*
 * Holds the description of one animal: its id, name, category key, sound names with their paths,
 * habitat, a fact, size figures and a footprint flag with its hint. The display category name is
 * looked up from AnimalCatalog by key. The image path is built from the id.
 */
package tai.mengzhu.circle.model;

import java.util.ArrayList;
import java.util.List;

public class AnimalInfo {
    public String id;
    public String name;
    public String category;
    /**
     * The names and paths come from two separate arrays with no length check. Pairing a name with
     * a path by index only holds if the caller passes arrays of equal length.
     */
    public List<String> soundNames;
    public List<String> soundPaths;
    public String habitat;
    public String fact;
    public double height;
    public double weight;
    public boolean hasFootprint;
    public String footprintHint;

    /**
     * Null sound name or path arrays become empty lists, so soundNames and soundPaths are never null.
     */
    public AnimalInfo(String id, String name, String category, String[] soundNames,
                      String[] soundPaths, String habitat, String fact,
                      double height, double weight, boolean hasFootprint, String footprintHint) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.soundNames = toList(soundNames);
        this.soundPaths = toList(soundPaths);
        this.habitat = habitat;
        this.fact = fact;
        this.height = height;
        this.weight = weight;
        this.hasFootprint = hasFootprint;
        this.footprintHint = footprintHint;
    }

    /**
     * Copies the array element by element into a new list, so null elements are kept. A null array
     * gives an empty list.
     */
    private List<String> toList(String[] items) {
        List<String> out = new ArrayList<>();
        if (items != null) for (String item : items) out.add(item);
        return out;
    }

    /**
     * The category's display name from the catalog, e.g. "农场动物" for "farm".
     */
    public String getCategoryName() {
        return AnimalCatalog.getCategoryName(category);
    }

    /**
     * For example, id "lion" gives "animals/lion.png". No check is made that such a file exists.
     */
    public String getImagePath() {
        return "animals/" + id + ".png";
    }
}
