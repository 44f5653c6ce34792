package tai.mengzhu.circle.entity;

/**
 * One article row for HomeArticleAdapter: the image URL and the title.
 */
public class ArticleModel {
    /**
     * Public fields with no checks; either may be null.
     */
    public String img;
    public String title;
}
