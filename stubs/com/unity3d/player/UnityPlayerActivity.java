// Stand-in for the Unity engine's host activity: it puts a UnityPlayer view on the screen.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
