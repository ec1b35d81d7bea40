// Stand-in for Firebase (not served): there is no backend; the collection switch is only kept.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    public void setDataCollectionDefaultEnabled(boolean enabled) {
    }
}
