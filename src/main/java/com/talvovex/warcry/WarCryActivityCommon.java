/*
 * Base activity that hosts the game. The constructor fixes the GL surface settings and builds the
 * config, plus an expansion download client when one is needed. onCreate lays out the game view,
 * then either starts an expansion download or calls verifyAndStart directly. verifyAndStart runs
 * three checks from the config and creates the AndroidPlatform only if all pass; otherwise it
 * shows a blocking dialog or exits. The lifecycle callbacks forward to game once it exists and
 * keep the static paused flag in step; that flag is also handed to LocalNotificationService.
 */
package com.talvovex.warcry;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.talvovex.common.res.Drawables;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.android.apkexpansionsupport.ExpansionDownloadClient;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WarCryActivityCommon extends AndroidApplication {

    /**
     * Starts true, is set false in onResume and true in onPause; being static, it is shared by
     * every instance and outlives the activity.
     */
    public static AtomicBoolean paused = new AtomicBoolean(true);
    private final ApplicationAdapter renderAdapter = new ActivityAdapter(this);
    private View gameView;
    private RelativeLayout rootLayout;
    /**
     * Filled in by the constructor before onCreate passes it to initializeForView and
     * verifyAndStart passes it to createGame.
     */
    private AndroidApplicationConfiguration gameConfiguration = new AndroidApplicationConfiguration();
    /**
     * Null when no expansion download is set up; each use below checks for null.
     */
    protected ExpansionDownloadClient expansionHelper;
    /**
     * Null until verifyAndStart creates it; the lifecycle callbacks that forward to it check for
     * null first.
     */
    protected AndroidPlatform game;
    protected BaseConfig config;

    public WarCryActivityCommon() {
        super();
        // Requests 8 bits for each colour channel and alpha plus an 8-bit stencil; the wakelock
        // keeps the screen on while the game runs.
        gameConfiguration.r = 8;
        gameConfiguration.g = 8;
        gameConfiguration.b = 8;
        gameConfiguration.a = 8;
        gameConfiguration.useWakelock = true;
        gameConfiguration.stencil = 8;
        gameConfiguration.numSamples = 2;          // antialiasing (2x)
        gameConfiguration.useImmersiveMode = true;
        gameConfiguration.hideStatusBar = true;
        // createConfig and getExpansionServiceClass run here, inside the base constructor, so
        // subclass implementations must not depend on their own field initializers.
        config = createConfig();
        Class<?> klass = getExpansionServiceClass();
        // No expansion download is set up unless a service class is given and
        // mainExpansionVersion is positive.
        if (klass != null && config.mainExpansionVersion > 0) {
            // Registers one expansion file with the configured version and size.
            expansionHelper = new ExpansionDownloadClient(this, new ExpansionDownloadClient.ExpansionFile[]{
                    new ExpansionDownloadClient.ExpansionFile(true, config.mainExpansionVersion, config.mainExpansionSize),
            }, klass);
        }
    }

    // Entry point for the helper classes of this activity
    static void callVerifyAndStart(WarCryActivityCommon activity, boolean resume, Bundle savedInstanceState) {
        activity.verifyAndStart(resume, savedInstanceState);
    }

    /**
     * Decides whether to start the game. Once one check fails, the later checks are skipped, so
     * only the first failure counts.
     */
    private void verifyAndStart(boolean resume, Bundle savedInstanceState) {

        // CHECK VALID SIGNATURE
        boolean invalidSignature = false;
        // Skipped when secondaryUrl is null. Otherwise the hashCode of the first signing
        // certificate, as a decimal string, must equal secondaryUrl.
        if (config.secondaryUrl != null) {
            // Stays "none" if the lookup fails or no signatures come back, and is still compared.
            String signature = "none";
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(
                        getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] signs = packageInfo.signatures;
                if (signs.length != 0) {
                    signature = String.valueOf(signs[0].hashCode());
                }
            } catch (NameNotFoundException e) {
                Log2.error("can not get signature of application", e);
            }
            Log2.info("android app signature: ", signature);
            invalidSignature = !config.secondaryUrl.equals(signature);
        }

        // PROBLEM #1, IF SIGNATURE INVALID
        boolean checkDueToSignature = invalidSignature;

        // CHECK other package installed, launch it instead
        boolean appBRunning = false;
        // If the package named by tertiaryUrl has a launch intent, that app is started and this
        // activity then exits through the else branch below.
        if (!checkDueToSignature && config.tertiaryUrl != null) {
            PackageManager manager = getPackageManager();
            Intent i = null;
            try {
                i = manager.getLaunchIntentForPackage(config.tertiaryUrl);
            } catch (Exception e) {
            }
            if (i != null) {
                appBRunning = true;
                startActivity(i);
            }
        }

        boolean checkDueToAppB = appBRunning;

        // CHECK all listed packages installed
        boolean aWasInstalled = false;
        // Counts how many of the extraIds packages are installed. The check trips only when every
        // one is found; for example, 2 of 3 found gives 2 >= 3, which is false, so start-up goes
        // on. An empty array gives 0 >= 0 and trips it.
        if (!checkDueToSignature && !checkDueToAppB && config.extraIds != null) {
            PackageManager manager = getPackageManager();
            int packagesFound = 0;
            for (String app : config.extraIds) {
                try {
                    manager.getPackageInfo(app, 0);
                    packagesFound++;
                } catch (NameNotFoundException e) {

                }
            }
            aWasInstalled = packagesFound >= config.extraIds.length;
        }

        // PROBLEM #2
        boolean checkDueToAWasInstalled = aWasInstalled;

        // A signature mismatch or a started tertiaryUrl app leads to exit. An all-installed
        // extraIds list shows the dialog instead.
        if (!checkDueToSignature && !checkDueToAppB) {
            if (!checkDueToAWasInstalled) {
                // Create an instance of the Android Game.
                game = createGame(gameConfiguration, config);
                final WarcryGame warcry = new WarcryGame(game);

                //initialize view
                game.setBannerContainer(rootLayout);
                game.onCreate(savedInstanceState);

                // resume is false when called from onCreate, where onStart and onResume have not
                // yet run and will forward to game themselves. true replays them for a game
                // created after those callbacks already found game null.
                if (resume) {
                    game.onActivityStart();
                    game.onActivityResume();
                }
                game.setLoadCallback(new ActivityLoadCallback(this, warcry));
            } else {
                // Dialog titled with extraValue and showing extraKey as its message. It cannot be
                // cancelled, and its OK button goes to ExitDialogListener.
                new AlertDialog.Builder(this)
                        .setTitle(config.extraValue)
                        .setMessage(config.extraKey)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new ExitDialogListener(this))
                        .create().show();
            }

        } else {
            if (checkDueToSignature) {
                Log2.info("wrong signature, quit game");
            }
            Gdx.app.exit();
        }
    }

    /**
     * Clears the background drawable set in onCreate, then posts GameListenerCreator so it runs on
     * the libGDX render thread.
     */
    @SuppressLint("NewApi")
    final void showGameView(WarcryGame warcry) {
        //clear background if supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            gameView.setBackground(null);
        }
        Gdx.app.postRunnable(new GameListenerCreator(this, warcry));
    }

    protected abstract AndroidPlatform createGame(AndroidApplicationConfiguration gameConfiguration, BaseConfig config);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (game != null) {
            game.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Empty override, so the back key does not close the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //android view initialization
        gameView = initializeForView(renderAdapter, gameConfiguration);
        // The full-screen RelativeLayout wraps the render view and later becomes the banner
        // container in verifyAndStart.
        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Drawable background = getBackgroundDrawable();
        // The background stays until showGameView clears it. It is applied only from API 16 and
        // only when getBackgroundDrawable returns non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && background != null) {
            gameView.setBackground(background);
        }
        rootLayout.addView(gameView);
        setContentView(rootLayout, relativeParams);

        // With invalid expansion files, start-up is handed to the download path through
        // SavedStateRestorer, and verifyAndStart is not called here.
        if (expansionHelper != null && !expansionHelper.areExpansionFilesValid()) {
            // Delete stale expansion files, then download
            Log2.info("delete old expansion files: ", expansionHelper.deleteStaleExpansionFiles());
            expansionHelper.startDownload(new SavedStateRestorer(this, savedInstanceState));
        } else {
            // Remove files left in the expansion save folder
            if (Build.VERSION.SDK_INT < 23) {
                File saveFolder = new File(Helpers.generateSaveFileName(this, ""));
                if (saveFolder.isDirectory()) {
                    for (File f : saveFolder.listFiles()) {
                        f.delete();
                    }
                }
            }
            this.verifyAndStart(false, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (game != null) {
            game.onDestroy();
        }
    }

    /**
     * The key goes to game but its result is ignored; the base class decides the return value.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (game != null) {
            game.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the launch intent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (game != null) {
            game.onPause();
        }
        paused.set(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        game.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The download client is resumed in onStart, reconnected here, and disconnected in onStop.
        if (expansionHelper != null) {
            expansionHelper.connect();
        }
        if (game != null) {
            game.onActivityResume();
        }
        paused.set(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (game != null) {
            game.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (expansionHelper != null) {
            expansionHelper.resume();
        }
        if (game != null) {
            game.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (expansionHelper != null) {
            expansionHelper.disconnect();
        }
        if (game != null) {
            game.onActivityStop();
        }
    }

    protected abstract Class<?> getExpansionServiceClass();

    protected abstract BaseConfig createConfig();

    /**
     * Default drawable shown behind the game view until showGameView clears it; an override may
     * return null to show none.
     */
    protected Drawable getBackgroundDrawable() {
        return ContextCompat.getDrawable(
                this, Drawables.centered);
    }

}
