package tai.mengzhu.circle.model;

import java.util.ArrayList;
import java.util.List;

public class AnimalInfo {
    public String id;
    public String name;
    public String pinyin;
    public List<String> words;
    public List<String> examples;
    public String meaning;
    public String category;
    public double height;
    public double weight;
    public boolean endangered;
    public String description;

    /**
     * Null keyword or word arrays become empty lists, so words and examples are never null.
     */
    public AnimalInfo(String id, String name, String pinyin, String[] keywords,
                      String[] modernWords, String meaning, String category,
                      double height, double weight, boolean endangered, String description) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.words = toList(keywords);
        this.examples = toList(modernWords);
        this.meaning = meaning;
        this.category = category;
        this.height = height;
        this.weight = weight;
        this.endangered = endangered;
        this.description = description;
    }

    private List<String> toList(String[] items) {
        List<String> out = new ArrayList<>();
        if (items != null) for (String item : items) out.add(item);
        return out;
    }

    /**
     * Passes pinyin, not category, to the catalog lookup.
     */
    public String getSpelling() {
        return AnimalCatalog.getCategoryName(pinyin);
    }

    public String getImagePath() {
        // Path is built from the id, e.g. id "a1" gives "animals/a1.png".
        return "animals/" + id + ".png";
    }
}
