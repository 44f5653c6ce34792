package tai.mengzhu.circle;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import tai.mengzhu.circle.c.HttpInitializer;

/**
 * The application: keeps its context for helpers that have none, and sets up the database and the
 * HTTP client before any screen opens.
 */
public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line has run; it holds the application, which lives
        // as long as the process.
        context = this;
        LitePal.initialize(this);
        HttpInitializer.setupNetwork(this);
    }
}
