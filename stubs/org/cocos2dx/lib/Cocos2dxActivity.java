package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine, its GL renderer and the C++ game are
 * not rebuilt here). onCreate makes the GL view through onCreateView and shows it. No GL thread
 * runs, so runOnGLThread runs the task at once.
 */
public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /**
     * cocos2d-x queues this on the GL thread; here it runs inline.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
