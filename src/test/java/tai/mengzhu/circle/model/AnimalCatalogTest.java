/*
 * Plain JUnit test of AnimalCatalog, run without Robolectric. It checks category names,
 * per-category counts and membership, the total of 34 and the fallback for an unknown category. It
 * also checks which animals each game difficulty draws from and lookups by id.
 */
package tai.mengzhu.circle.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The catalog rules the animal screens, the games and the tools rest on. */
public class AnimalCatalogTest {

    @Test
    public void categoriesHoldTheirAnimalsUnderTheirNames() {
        String[] ids = {"farm", "forest", "water", "bird", "insect"};
        String[] names = {"农场动物", "森林动物", "水生动物", "鸟类", "昆虫"};
        // 11 + 10 + 5 + 5 + 3 = 34, the total checked below, so the five categories between them
        // hold every animal.
        int[] counts = {11, 10, 5, 5, 3};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(names[i], AnimalCatalog.getCategoryName(ids[i]));
            assertEquals(ids[i], counts[i], AnimalCatalog.countAnimalsInCategory(ids[i]));
            for (AnimalInfo a : AnimalCatalog.getAnimalsByCategory(ids[i])) {
                assertEquals(ids[i], a.category);
            }
        }
        assertEquals(34, AnimalCatalog.getAnimals().size());
        // An unknown id falls back to the generic name 动物 and a count of 0 rather than throwing.
        assertEquals("动物", AnimalCatalog.getCategoryName("dragon"));
        assertEquals(0, AnimalCatalog.countAnimalsInCategory("dragon"));
    }

    @Test
    public void difficultyPicksThePool() {
        // The id lists are compared with equals, so easy must give the farm animals in the same
        // order; normal likewise gives the forest ones.
        assertEquals(ids(AnimalCatalog.getAnimalsByCategory("farm")),
                ids(AnimalCatalog.getAnimalsByDifficulty("easy")));
        assertEquals(ids(AnimalCatalog.getAnimalsByCategory("forest")),
                ids(AnimalCatalog.getAnimalsByDifficulty("normal")));
        // The hard pool is the whole catalog.
        assertEquals(34, AnimalCatalog.getAnimalsByDifficulty("hard").size());
    }

    @Test
    public void findAnimalByIdOrNull() {
        AnimalInfo elephant = AnimalCatalog.findAnimal("elephant");
        assertEquals("大象", elephant.name);
        // A delta of 0 asks for the exact value.
        assertEquals(330, elephant.height, 0);
        assertEquals(5500, elephant.weight, 0);
        // A null or unknown id gives null instead of throwing.
        assertNull(AnimalCatalog.findAnimal(null));
        assertNull(AnimalCatalog.findAnimal("unicorn"));
    }

    private static List<String> ids(List<AnimalInfo> animals) {
        List<String> ids = new ArrayList<>();
        for (AnimalInfo a : animals) ids.add(a.id);
        return ids;
    }
}
