package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * A part of the app that is set up with the Application.
 */
public interface AppModule {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
