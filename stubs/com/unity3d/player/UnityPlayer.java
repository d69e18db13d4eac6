/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer). The engine itself is
 * not rebuilt: this keeps the activity that made it, gives a plain view for the game's surface,
 * and logs what the engine is told and what the game hears, one line each.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class UnityPlayer {

    /** Tag of the lines that tell what the game hears through UnitySendMessage. */
    public static final String MESSAGE_TAG = "UnitySendMessage";
    /** Tag of the lines that tell what the engine is told by the activity. */
    public static final String PLAYER_TAG = "UnityPlayer";

    public static Activity currentActivity;

    private final Bundle settings = new Bundle();
    private final View view;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
        view = new View(activity);
        view.setFocusable(true);
    }

    /** The player's settings: empty, so the activity's defaults hold. */
    public Bundle getSettings() {
        return settings;
    }

    public void init(int glesMode, boolean trueColor8888) {
        Log.i(PLAYER_TAG, "init gles_mode=" + glesMode + " trueColor8888=" + trueColor8888);
    }

    /**
     * A blank focusable view that draws nothing, where Unity's player gives the view the game
     * renders into.
     */
    public View getView() {
        return view;
    }

    public void pause() {
        Log.i(PLAYER_TAG, "pause");
    }

    public void resume() {
        Log.i(PLAYER_TAG, "resume");
    }

    /**
     * Only logs, where Unity's player shuts the engine down.
     */
    public void quit() {
        Log.i(PLAYER_TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(PLAYER_TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(PLAYER_TAG, "windowFocusChanged " + hasFocus);
    }

    /** Sends a message to a method of a game object on the C# side; here it is logged. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(MESSAGE_TAG, gameObject + "." + method + " " + message);
    }
}
