package appset;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import g3.h_2;

// Fallback client: an app-scoped ID made on first use and kept in the app's preferences.
final class l_2 implements i2.b_2 {
    private static final String KEY = "app_set_id";
    private final Context context;

    private l_2(Context context) {
        this.context = context;
    }

    static i2.b_2 d(Context context) {
        return new l_2(context.getApplicationContext());
    }

    @Override
    public h_2<i2.c_2> a() {
        SharedPreferences prefs = this.context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
        String id;
        synchronized (l_2.class) {
            id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, id).apply();
            }
        }
        g3.i_2<i2.c_2> source = new g3.i_2<>();
        source.setResult(new i2.c_2(id, 1));
        return source.getTask();
    }
}
