/*
 * Holds the app's built-in animal data in fixed tables and answers lookups against them. Two
 * static lists, one of silhouette records and one of AnimalInfo rows, start as null and are filled
 * on their first getter call; later calls reuse the same objects. The category, difficulty, lookup
 * and count methods all read through getAnimals, so the table is built before any filtering
 * happens. getCategoryName and getAnimalsByDifficulty both work from the same five category
 * strings that the table rows carry.
 */
package tai.mengzhu.circle.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 动物目录 —— 内置的静态动物数据
 */
public class AnimalCatalog {

    /**
     * 分类 ID 转为显示名称。
     * farm→农场动物，forest→森林动物，water→水生动物，bird→鸟类，insect→昆虫
     */
    public static String getCategoryName(String category) {
        // A string switch calls hashCode on its argument, so a null category throws
        // NullPointerException rather than falling to the default; any other unknown string, such
        // as "desert", returns "动物".
        switch (category) {
            case "farm":  return "农场动物";
            case "forest": return "森林动物";
            case "water": return "水生动物";
            case "bird":  return "鸟类";
            case "insect": return "昆虫";
            default:      return "动物";
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  剪影数据
    // ══════════════════════════════════════════════════════════════

    /**
     * 一条剪影记录：名称、尺寸、图片路径和趣味对比描述
     */
    public static class Silhouette {
        /**
         * The fields are public and mutable, and getSilhouettes hands out these same objects, so a
         * change made by one caller is seen by every later caller.
         */
        public String name;
        public double sizeCm;        // 体型尺寸
        public String imagePath;     // 图片路径 "silhouettes/xxx.png"
        public String fact;          // 趣味对比描述

        // weight 只作为参数传入，不会保存
        public Silhouette(String name, double sizeCm, double weight, String imagePath, String fact) {
            this.name = name; this.sizeCm = sizeCm;
            this.imagePath = imagePath; this.fact = fact;
        }
    }

    /**
     * Stays null until the first getSilhouettes call fills it; after that it always points to the
     * same six-entry list.
     */
    private static List<Silhouette> silhouettes;

    public static List<Silhouette> getSilhouettes() {
        // The null check makes the fill run once: the first call adds the six records, and later
        // calls skip straight to the return.
        if (silhouettes == null) {
            silhouettes = new ArrayList<>();

            // 填满数据表。名字 → 尺寸/体重 → 图片名 → 趣味描述
            silhouettes.add(new Silhouette("大象", 330, 5500, "silhouettes/elephant.png", "大象的体重相当于180多个小朋友的总和"));
            // The numbers after the name are size in centimetres and then weight; only the size is
            // stored, so the tiger keeps sizeCm 100 and its 200 is dropped.
            silhouettes.add(new Silhouette("老虎", 100, 200, "silhouettes/tiger.png", "老虎一跳能跳6米远，是全能的运动高手"));
            silhouettes.add(new Silhouette("企鹅",  120, 30, "silhouettes/penguin.png", "企鹅走路摇摇摆摆，游泳却像一支箭"));
            silhouettes.add(new Silhouette("长颈鹿", 550, 1200, "silhouettes/giraffe.png", "长颈鹿的脖子有两米长，血压也是人类的两倍"));
            silhouettes.add(new Silhouette("老鼠",   10, 0.03,"silhouettes/mouse.png", "老鼠比你小很多，但跑得比你快"));
            silhouettes.add(new Silhouette("蓝鲸",3000, 150000, "silhouettes/whale.png", "蓝鲸的心脏有一辆小汽车那么大"));
        }
        // Returns the cached list itself, not a copy, so adding or removing entries through it
        // changes what all callers see.
        return silhouettes;
    }

    // ══════════════════════════════════════════════════════════════
    //  动物数据库
    // ══════════════════════════════════════════════════════════════

    private static List<AnimalInfo> animals;

    /**
     * Takes the target list as a parameter and adds the row to its end, so the order of calls in
     * getAnimals is the order of the catalog and of every filtered list built from it.
     */
    private static void addAnimal(List<AnimalInfo> list, String id, String name, String category,
                                   String[] soundNames, String[] soundPaths, String habitat, String fact,
                                   double size, double weight, boolean hasFootprint, String footprintHint) {
        // getAnimalsByCategory matches the category exactly, so a new row needs one of "farm",
        // "forest", "water", "bird" or "insect" to appear in any category.
        list.add(new AnimalInfo(id, name, category, soundNames, soundPaths, habitat, fact, size, weight, hasFootprint, footprintHint));
    }

    /**
     * 获取全部动物目录。
     * 首次调用时初始化，之后一直用缓存。
     */
    public static List<AnimalInfo> getAnimals() {
        // Rows are added in five blocks: 11 farm, 10 forest, 5 water, 5 bird and 3 insect, 34 in
        // all. Each id is distinct, which findAnimal relies on when it returns the first match.
        if (animals == null) {
            animals = new ArrayList<>();

            // ── 农场动物 ──────────────────────────────────────────
            addAnimal(animals, "chicken", "鸡", "farm",
                new String[]{ "公鸡啼鸣", "母鸡咯咯", "小鸡叽叽" },
                new String[]{ "sounds/chicken_1.mp3", "sounds/chicken_2.mp3", "sounds/chicken_3.mp3" },
                "农家院落、乡村农场", "公鸡黎明打鸣是生物钟使然，一声啼鸣能传一公里远。", 35, 3, true,
                "鸡的脚印三趾在前，一根后距在后方");

            // Each row passes a name array and a path array of equal length; chicken is the only
            // row with three entries, and the rest have one each.
            addAnimal(animals, "duck", "鸭", "farm",
                new String[]{ "鸭子嘎嘎" },
                new String[]{ "sounds/duck.mp3" },
                "池塘、河边、稻田", "鸭子羽毛涂满油脂所以不怕水，脚蹼一划就往前冲。", 50, 2, true,
                "鸭的脚印有蹼，三趾扇形相连");

            addAnimal(animals, "goose", "鹅", "farm",
                new String[]{ "大白鹅引吭" },
                new String[]{ "sounds/goose.mp3" },
                "湖泊、草滩、村庄", "大鹅的领地意识很强，看家护院的本事不输小狗。", 80, 5, true,
                "鹅的脚印比鸭更大更宽");

            addAnimal(animals, "cow", "牛", "farm",
                new String[]{ "老牛哞哞" },
                new String[]{ "sounds/cow.mp3" },
                "草原、牧场、农田", "牛有四个胃，吃草后要反刍，每天咀嚼约4万次。", 150, 600, true,
                "牛的蹄印分成两瓣，像两个半月");

            addAnimal(animals, "sheep", "羊", "farm",
                new String[]{ "绵羊咩咩" },
                new String[]{ "sounds/sheep.mp3" },
                "草原、山坡、牧场", "绵羊能认出50张同伴的脸，羊群靠羊倌和头羊带队。", 80, 60, true,
                "羊的蹄印小巧，呈倒V形");

            addAnimal(animals, "pig", "猪", "farm",
                new String[]{ "小猪哼哼" },
                new String[]{ "sounds/pig.mp3" },
                "猪圈、农家农场", "猪其实很爱干净，还是嗅觉超群的寻松露高手。", 90, 150, true,
                "猪蹄印有四个趾尖，主趾明显");

            addAnimal(animals, "horse", "马", "farm",
                new String[]{ "骏马嘶鸣" },
                new String[]{ "sounds/horse.mp3" },
                "草原、马厩、牧场", "马站着也能睡觉，这是祖先躲避天敌练出的本领。", 160, 400, true,
                "马的蹄印是单个圆环，像月牙");

            addAnimal(animals, "cat", "猫", "farm",
                new String[]{ "猫咪喵喵" },
                new String[]{ "sounds/cat.mp3" },
                "家庭、庭院、城乡各地", "猫的胡须能测量洞口宽度，走路时爪子悄无声息。", 25, 4, true,
                "猫的脚印有肉垫印记，趾印呈梅花状");

            addAnimal(animals, "dog", "狗", "farm",
                new String[]{ "小狗汪汪" },
                new String[]{ "sounds/dog.mp3" },
                "家庭、村庄、城市", "狗的嗅觉是人的1万倍以上，能闻出千里之外的气味。", 50, 20, true,
                "狗的脚印能看到趾甲尖，比猫爪更宽");

            addAnimal(animals, "rabbit", "兔子", "farm",
                new String[]{ "兔子动静" },
                new String[]{ "sounds/rabbit.mp3" },
                "草地、农田、洞穴", "兔子长耳朵能360度转动，长后腿一跳能跳3米远。", 20, 2, true,
                "兔子脚印前面两个小圆，后面长条");

            addAnimal(animals, "goat", "山羊", "farm",
                new String[]{ "山羊咩叫" },
                new String[]{ "sounds/goat.mp3" },
                "山地、岩石坡、牧场", "山羊能在近乎垂直的岩壁上行走，蹄子就是登山鞋。", 70, 50, true,
                "山羊蹄印窄小，适合攀爬岩石");

            // ── 森林动物 ──────────────────────────────────────────
            addAnimal(animals, "tiger", "老虎", "forest",
                new String[]{ "虎啸山林" },
                new String[]{ "sounds/tiger.mp3" },
                "亚洲森林、山地、草原", "老虎的条纹每只都不同，就像人的指纹一样独特。", 100, 200, true,
                "老虎脚印巨大，趾尖有爪痕");

            addAnimal(animals, "lion", "狮子", "forest",
                new String[]{ "雄狮怒吼" },
                new String[]{ "sounds/lion.mp3" },
                "非洲草原、稀树草原", "狮子的吼声能传8公里，是草原上的王者宣言。", 120, 190, true,
                "狮子脚印与虎相似，掌垫更大");

            addAnimal(animals, "wolf", "狼", "forest",
                new String[]{ "群狼嚎叫" },
                new String[]{ "sounds/wolf.mp3" },
                "森林、草原、苔原", "狼群嚎叫是集体宣言，狼是团队合作的捕猎高手。", 80, 45, true,
                "狼的脚印宽大，趾印深而清晰");

            addAnimal(animals, "bear", "熊", "forest",
                new String[]{ "狗熊低吼" },
                new String[]{ "sounds/bear.mp3" },
                "北方森林、山林", "熊冬天要冬眠几个月，醒来时体重会掉三分之一。", 150, 300, true,
                "熊掌印宽大，五趾排成弧形");

            addAnimal(animals, "elephant", "大象", "forest",
                new String[]{ "大象长鸣" },
                new String[]{ "sounds/elephant.mp3" },
                "非洲和亚洲的草原和森林", "大象叫声低沉洪亮，能用脚掌感受地面震动。", 330, 5500, true,
                "大象脚印像大圆盘，趾印环绕");

            addAnimal(animals, "monkey", "猴子", "forest",
                new String[]{ "猴子吱吱" },
                new String[]{ "sounds/monkey.mp3" },
                "热带雨林、山林", "猴子能用尾巴挂在树上，还会用小石子当工具。", 40, 8, true,
                "猴子脚印像小手掌，五指分明");

            // Rows with hasFootprint set to false pass a null footprintHint, so code that shows the
            // hint must expect null for them.
            addAnimal(animals, "squirrel", "松鼠", "forest",
                new String[]{ "松鼠吱叫" },
                new String[]{ "sounds/squirrel.mp3" },
                "针叶林、阔叶林", "松鼠记性不好，忘埋的松果会发芽长成新树。", 20, 0.5, false, null);

            // Like every row whose hasFootprint is false, the owl gets no footprint hint.
            addAnimal(animals, "owl", "猫头鹰", "forest",
                new String[]{ "夜枭咕咕" },
                new String[]{ "sounds/owl.mp3" },
                "森林、农田夜空", "猫头鹰的头能转270度，飞行时几乎悄无声息。", 30, 1.5, false, null);

            addAnimal(animals, "fox", "狐狸", "forest",
                new String[]{ "狐狸啼鸣" },
                new String[]{ "sounds/fox.mp3" },
                "森林、草原、丘陵", "狐狸会跳高扎雪抓田鼠，耳朵能听见雪下的声音。", 35, 6, true,
                "狐狸脚印细长，走直线像一条绳");

            addAnimal(animals, "deer", "鹿", "forest",
                new String[]{ "呦呦鹿鸣" },
                new String[]{ "sounds/deer.mp3" },
                "森林、林缘草地", "梅花鹿的斑点冬天也不褪，鹿角每年都会脱落重生。", 150, 100, true,
                "鹿的蹄印细长尖锐");

            // ── 水生动物 ──────────────────────────────────────────
            addAnimal(animals, "dolphin", "海豚", "water",
                new String[]{ "海豚音波" },
                new String[]{ "sounds/dolphin.mp3" },
                "热带和温带海洋", "海豚用超声波聊天定位，睡觉时一半大脑轮流休息。", 250, 200, false, null);

            // Sizes and weights span a wide range in these rows, from 1.2 and 0.0001 for the bee
            // up to 2500 and 100000 for the whale, so code that scales or compares them must
            // handle both ends.
            addAnimal(animals, "whale", "鲸鱼", "water",
                new String[]{ "鲸鱼低吟" },
                new String[]{ "sounds/whale.mp3" },
                "全球各大海洋", "鲸鱼的歌声能传上百公里，是海洋里的低音歌唱家。", 2500, 100000, false, null);

            addAnimal(animals, "sealion", "海狮", "water",
                new String[]{ "海狮吼叫" },
                new String[]{ "sounds/sealion.mp3" },
                "太平洋海岸、礁石岛", "海狮会用鳍状后肢走路，在陆地上能小跑前进。", 220, 300, false, null);

            addAnimal(animals, "frog", "青蛙", "water",
                new String[]{ "青蛙呱呱" },
                new String[]{ "sounds/frog.mp3" },
                "池塘、稻田、湿地", "青蛙皮肤能呼吸，蝌蚪变青蛙是神奇的变态发育。", 10, 0.05, true,
                "青蛙脚印有三根长趾，趾端圆润");

            addAnimal(animals, "crocodile", "鳄鱼", "water",
                new String[]{ "鳄鱼低吼" },
                new String[]{ "sounds/crocodile.mp3" },
                "热带河流、沼泽", "鳄鱼咬合力是动物界最强，但牙齿不会咀嚼只会撕。", 400, 500, false, null);

            // ── 鸟类 ──────────────────────────────────────────────
            addAnimal(animals, "parrot", "鹦鹉", "bird",
                new String[]{ "鹦鹉学舌" },
                new String[]{ "sounds/parrot.mp3" },
                "热带雨林、森林", "鹦鹉会模仿人说话，聪明的能记住上百个词汇。", 35, 1, false, null);

            addAnimal(animals, "magpie", "喜鹊", "bird",
                new String[]{ "喜鹊报喜" },
                new String[]{ "sounds/magpie.mp3" },
                "村庄、城市公园、山林", "喜鹊是建筑高手，鸟巢带屋顶还能遮风挡雨。", 45, 0.25, false, null);

            addAnimal(animals, "sparrow", "麻雀", "bird",
                new String[]{ "麻雀啾啾" },
                new String[]{ "sounds/sparrow.mp3" },
                "城乡各地、屋檐下", "麻雀喜欢群居洗沙浴，蹦跳着走路很少迈步走。", 14, 0.03, false, null);

            addAnimal(animals, "pigeon", "鸽子", "bird",
                new String[]{ "鸽子咕咕" },
                new String[]{ "sounds/pigeon.mp3" },
                "城市广场、村舍", "鸽子靠地磁场导航，飞千里也能认家回巢。", 30, 0.4, false, null);

            addAnimal(animals, "peacock", "孔雀", "bird",
                new String[]{ "孔雀鸣叫" },
                new String[]{ "sounds/peacock.mp3" },
                "亚洲南部森林、开阔地", "孔雀开屏的羽毛上有100多只眼睛，会反光闪亮。", 100, 5, false, null);

            // ── 昆虫 ──────────────────────────────────────────────
            addAnimal(animals, "bee", "蜜蜂", "insect",
                new String[]{ "蜜蜂嗡嗡" },
                new String[]{ "sounds/bee.mp3" },
                "花田、蜂巢、山林", "蜜蜂每天要访问2000朵花，靠跳舞告诉同伴蜜源方向。", 1.2, 0.0001, false, null);

            addAnimal(animals, "cricket", "蟋蟀", "insect",
                new String[]{ "蟋蟀唧唧" },
                new String[]{ "sounds/cricket.mp3" },
                "草丛、田野、墙缝", "蟋蟀用翅膀摩擦发声，温度越高叫声频率越快。", 3, 0.0005, false, null);

            addAnimal(animals, "cicada", "蝉", "insect",
                new String[]{ "夏蝉鸣唱" },
                new String[]{ "sounds/cicada.mp3" },
                "树林、枝头", "蝉在地下要住好几年，出土后只为唱一个夏天的歌。", 5, 0.002, false, null);
        }
        // Like the silhouette cache, this returns the shared list itself, so changes a caller
        // makes through it affect the whole app.
        return animals;
    }

    /**
     * 根据分类获取动物列表
     */
    public static List<AnimalInfo> getAnimalsByCategory(String category) {
        // A new list is built on each call, so a caller can sort or trim the result without
        // touching the cached catalog; for example, "water" gives dolphin, whale, sealion, frog
        // and crocodile, in table order.
        List<AnimalInfo> result = new ArrayList<>();
        // Going through getAnimals instead of reading the field makes sure the table is built even
        // when this is the first catalog call.
        for (AnimalInfo a : getAnimals()) {
            // The table's "farm", "forest", "water", "bird" and "insect" strings are what this
            // filter finds. A null category matches nothing and gives an empty list.
            if (a.category.equals(category)) {
                result.add(a);
            }
        }
        return result;
    }

    /**
     * 根据难度获取动物
     * easy   → 农场动物
     * normal → 森林动物
     * 其他   → 全部
     * */
    public static List<AnimalInfo> getAnimalsByDifficulty(String difficulty) {
        // "easy" gives the 11 farm rows and "normal" the 10 forest rows, each as a fresh list. Any
        // other value, such as "hard", returns the full cached list of 34 with no copy made. A
        // null difficulty throws NullPointerException from the switch.
        switch (difficulty) {
            case "easy":   return getAnimalsByCategory("farm");
            case "normal": return getAnimalsByCategory("forest");
            default:       return getAnimals();
        }
    }

    /**
     * 找出动物详情
     */
    public static AnimalInfo findAnimal(String animalKey) {
        // Returning early on null keeps the equals call below from running on a null key, so a
        // missing key and an unknown key both give null.
        if (animalKey == null) return null;
        for (AnimalInfo a : getAnimals()) {
            // The match is exact and case sensitive: "cow" finds the row named 牛, but "Cow" or "
            // cow" finds nothing.
            if (a.id.equals(animalKey)) return a;
        }
        // Callers must check for null, because an unknown id gives no exception.
        return null; // 找不到
    }

    /**
     * 某个分类下总共有多少只动物
     */
    public static int countAnimalsInCategory(String category) {
        // Builds the filtered list just to take its size: "bird" gives 5, and an unknown category
        // gives 0.
        return getAnimalsByCategory(category).size();
    }
}
