/*
 * Shows a loading screen while the game's downloadable data is checked, updated and loaded before
 * play starts. create runs ChecksumCleanupTask on GameContext.executor, and that chain ends in
 * VersionCheckTask. VersionCheckTask reads the server's version list, checks that this game code
 * version is accepted, and queues one VersionDownloadTask per newer usable version, followed by a
 * DataFinishTask on taskQueue. Each download task is linked to the one before it so that a failure
 * carries forward, and DataFinishTask reads the last one to decide whether to exit or load data.
 * update ticks both runners every frame and shows the byte total that downloads report.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.jarvis.scheduler.ActionChain;
import com.talvovex.jarvis.scheduler.DelayedAction;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.utils.FileDownloadTask;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.model.DynamicDataVersionsHttp;
import com.talvovex.slark.dynamic.model.DynamicDataVersionsHttp.DynamicDataVersionHttp;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DynamicDataLoader;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.dialog.StageScreen;

import java.util.concurrent.Executor;

public class DynamicDataScene extends StageScreen {
	/**
	 * When true, newer data is offered through a confirm dialog; when false, VersionCheckTask
	 * accepts it without asking.
	 */
	private final boolean forceUpdate;
	/**
	 * Strength of the white background pulse: alpha goes to 1 - 0.8 / 2 = 0.6 and back to 0.8,
	 * taking one second each way, forever.
	 */
	private static final float PULSE_ALPHA = 0.8f;
	
	private Label statusLabel;
	/**
	 * Parsed server version list, set by VersionCheckTask.run and walked again by accept when
	 * downloads are queued.
	 */
	private DynamicDataVersionsHttp versionsInfo;
	
	final FileHandle externalDir;
	/**
	 * Runner that VersionCheckTask, each DownloadTask and VersionCommitTask are built with; it is
	 * ticked from update and disposed with the scene.
	 */
	TaskExecutor taskRunner;
    /**
     * Holds the VersionDownloadTask and DataFinishTask actions added by VersionCheckTask and
     * UpdateAppCallback, and is ticked from update.
     */
    ActionChain taskQueue;
    /**
     * Sum of the byte counts reported through VersionCheckTask.onProgress; the status label
     * switches to it once it is above zero.
     */
    private int downloadedBytes;

	public DynamicDataScene(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
		this.externalDir = GameContext.platform.getExtendedLocalFile();
		
		this.taskRunner = new TaskExecutor();
        this.taskQueue = new ActionChain();
        
        this.downloadedBytes = 0;
	}
	
	@Override
	public void create() {
		super.create();
		
		Image logo = new Image(resources.getResourceAs(GameContext.gameAssets.menuLogo, TextureRegion.class));
		logo.setScaling(Scaling.fillY);
		logo.setSize(200, 200);
		
		Image whitePixel = new Image(resources.getResourceAs(GameContext.gameAssets.whiteImage, TextureRegion.class));
		whitePixel.setFillParent(true);

		whitePixel.addAction(Actions.forever(
				Actions.sequence(
						Actions.alpha(1 - PULSE_ALPHA / 2, 1f),
						Actions.alpha(PULSE_ALPHA, 1f)
				)
		));
		
		stage.addActor(whitePixel);
		
		stage.addActor(logo);
		ActorLayouts.alignTopInset(logo, stage, 10, 150);
		
		Image spinner = new Image(resources.getResourceAs(GameContext.gameAssets.commonLoading, TextureRegion.class));
		spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
		spinner.addAction(ActionFactory.forever(
    		ActionFactory.rotateBy(-360, 0.8f)
		));
		
		statusLabel = GameContext.uiTheme.createLabel(GameContext.translations.checking_for_new_version, 1, true);
		
		Stack stack = new Stack();
		stack.add(statusLabel);
		
		Table table = GameContext.uiTheme.createTable().top();
		table.setFillParent(true);
		table.add().expandY();
		table.row();
		table.add(spinner);
		table.row().spaceTop(10);
		table.add(stack).padBottom(50).size(400, 50);
		
		stage.addActor(table);
		
		// Without external storage nothing can be checked or downloaded, so the player sees a
		// notice and the app then exits.
		if (GameContext.platform.isExternalStorageReady()) {
			statusLabel.setText(GameContext.translations.checking_data_dot);
			
			// The saved version is passed in so that ChecksumCleanupTask can drop downloads the
			// bundled pack has superseded.
			int currentVersion = GameContext.config.dynamicDataVersion;
			GameContext.executor.execute(new ChecksumCleanupTask(this, currentVersion));			
		} else {
			UiHelper.showToastThen(
					GameContext.translations.require_external_storage,
					GameContext.translations.require_external_storage_description,
					new ExitOnStorageDenied(this));
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		this.taskRunner.dispose();
		this.taskQueue.dispose();
	}
	
	@Override
	public ResourceBag createResources() {
		ResourceGroup rg = new ResourceGroup();

		// These three textures are the ones create reads through resources, so the two lists must
		// stay in step.
		rg.addPointers(
				GameContext.gameAssets.menuLogo,
				GameContext.gameAssets.whiteImage,
				GameContext.gameAssets.commonLoading);

		return GameContext.assetResolver.loadGroupInNewBag(rg);
	}
	
	@Override
	public boolean onBackPressed() {
		return true;
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		
		this.taskRunner.update(delta);
	    this.taskQueue.update(delta);
	    
	    // Example: 1,572,864 bytes is 1536 kb, which is at least 1024, so 1.5 is passed to round2
	    // with the unit mb. A total below 1 MiB stays in kb.
	    if (downloadedBytes > 0) {
	    	float kbValue = downloadedBytes / 1024.0f;
	    	String unit = "kb";
	    	
	    	if (kbValue >= 1024f) {
	    		kbValue /= 1024f;
	    		unit = "mb";
	    	}
	    	
	    	statusLabel.setText(GameContext.translations.download_progress_btmp(
	    			StringFormat.round2(kbValue), unit));
	    }
	}
	
	@Override
	public void onShow() {
		GameContext.gameStage.currencyPanel.hide();
		AdManager.cancelAd();

		AnalyticsEvents.logScreen("DYNAMIC_DATA_PREPARE_SCENE");
	}

	/**
	 * HTTP callback for the server's version list (run), the answer to the update dialog (accept)
	 * and download progress (onProgress). It is bound to the scene's taskRunner.
	 */
	class VersionCheckTask extends HttpCallback implements Callback<Boolean>, FileDownloadTask.ProgressListener {
	    
        public VersionCheckTask() {
            super(taskRunner);
        }
        
        private void promptAppUpdate() {
            GameContext.sceneManager.pushScene(new ConfirmDialog(
                    GameContext.translations.update_application,
                    GameContext.translations.update_application_description),
                    new UpdateAppCallback(DynamicDataScene.this));
        }

        @Override
        public void accept(Object sender, Boolean data) {
            VersionDownloadTask lastTask = null;
            
            // data is the dialog answer, or true when run goes on without asking because
            // forceUpdate is off.
            if (data) {
                // 9 is the built-in game code version unless the config override flag is set; run
                // computes the same value.
                int gameCodeVersion = GameConfig.OVERRIDE_GAME_CODE_VERSION ?
                        GameConfig.GAME_CODE_VERSION_OVERRIDE :
                        9;

                VersionDownloadTask previousTask = null;
                int lastVersion = 0;
                boolean canUseAllNextVersions = true;
                // Walks the server list in order and stops at the first entry whose minimum game
                // code version is above this game's, so no later entry is used either.
                for (DynamicDataVersionHttp version : versionsInfo.versions) {
                    if (version.min_game_code_version_to_use != null &&
                            (gameCodeVersion < version.min_game_code_version_to_use.intValue())) {
                        canUseAllNextVersions = false;
                    }
                    
                    if (!canUseAllNextVersions) {
                        break;
                    }
                    
                    lastVersion++;
                    // Example: with listed versions 3 and then 6, the increment leaves lastVersion
                    // at 4, so 4 and 5 become "hole" unless they are already stored. Before the
                    // first entry lastVersion is 0, so versions 1 up to that entry are filled the
                    // same way. ChecksumCleanupTask passes holes without hashing.
                    while (lastVersion < version.version) {
                        // For a dynamic data server, not all version have upload data
                        // So we will add mark these version to the checksum map
                        if (GameContext.config.externalDynamicDataChecksumMap.get(lastVersion) == null) {
                            GameContext.config.externalDynamicDataChecksumMap.put(lastVersion, "hole");
                        }
                        lastVersion++;
                    }
                    
                    // Only versions above the installed one are fetched. Creating a
                    // VersionDownloadTask starts its download at once, and previous links it to
                    // the task before it so that a failure carries forward.
                    if (version.version > GameContext.config.dynamicDataVersion) {
                        previousTask = new VersionDownloadTask(this, version);
                        previousTask.previous = lastTask;
                        taskQueue.add(previousTask);
                        // Save last task for execute at end
                        lastTask = previousTask;
                    }

                    lastVersion = version.version;
                }

                AnalyticsEvents.logUpdateDynamicData();
            } else {
                // Update declined, continue with old data
                UiHelper.showAutoToast(GameContext.translations.continue_game_with_old_data);
                lastTask = null;
            }
            
            // DataFinishTask gets the last download task, or null when the update was declined or
            // nothing was queued, and decides from it whether to load data or exit.
            DataFinishTask finishTask = new DataFinishTask();
            finishTask.versionTask = lastTask;
            taskQueue.add(finishTask);
        }

        @Override
        protected void run() {
            // A failed or non-200 request, or any exception while reading the list, skips the
            // update and goes to DataFinishTask with the data already installed.
            if (success && responseCode == 200) {
                try {
                    int gameCodeVersion;
                    if (GameConfig.OVERRIDE_GAME_CODE_VERSION) {
                        gameCodeVersion = GameConfig.GAME_CODE_VERSION_OVERRIDE;
                    } else {
                        gameCodeVersion = 9;
                    }
                    
                    versionsInfo = HttpClient.fromJson(DynamicDataVersionsHttp.class, response);

                    // lastVer starts at the last entry and is then set to each entry in turn until
                    // one needs a newer game code version. An empty list throws here and lands in
                    // the catch.
                    int lastVer = versionsInfo.versions[versionsInfo.versions.length - 1].version;
                    boolean canUseAllNextVersions = true;
                    for (DynamicDataVersionHttp version : versionsInfo.versions) {
                        if (version.min_game_code_version_to_use != null &&
                                (gameCodeVersion < version.min_game_code_version_to_use.intValue())) {
                            canUseAllNextVersions = false;
                        }
                        
                        if (canUseAllNextVersions) {
                            lastVer = version.version;
                        } else {
                            break;
                        }
                    }

                    // The game code version must equal require_game_code_version or appear in
                    // allow_game_code_versions. Otherwise the player is asked to update the app,
                    // and nothing is queued here; UpdateAppCallback queues DataFinishTask after
                    // the answer.
                    if (versionsInfo.require_game_code_version.intValue() != gameCodeVersion) {
                        // App version must match one of allowed versions
                        boolean allowed = false;
                        if (versionsInfo.allow_game_code_versions != null) {
                            for (Integer allowVersion : versionsInfo.allow_game_code_versions) {
                                if (gameCodeVersion == allowVersion.intValue()) {
                                    allowed = true;
                                    break;
                                }
                            }
                        }
                        if (!allowed) {
                            promptAppUpdate();
                            return;
                        }
                    }
                    
                    if (lastVer > GameContext.config.dynamicDataVersion) {
                        if (forceUpdate) {
                            // The dialog text uses the description of the last entry in the list,
                            // and accept receives the player's answer.
                            String desc = GameContext.translations.new_data_description(versionsInfo.versions[versionsInfo.versions.length - 1].description);
                            GameContext.sceneManager.pushScene(new ConfirmDialog(
                                    GameContext.translations.update,
                                    desc),
                                    this);
                        } else {
                            this.accept(null, true);
                        }
                    } else {
                        taskQueue.add(new DataFinishTask());
                    }
                } catch (Exception e) {
                    Log2.error("Error while process versions", e);
                    UiHelper.showAutoToast(GameContext.translations.cant_check_new_version);
                    taskQueue.add(new DataFinishTask());
                }
            } else {
                // Continue with old data
                UiHelper.showAutoToast(GameContext.translations.cant_connect_to_server_for_new_version_check);
                taskQueue.add(new DataFinishTask());
            }
        }

        @Override
        public void onProgress(int downloadedBytes) {
            // The parameter shadows the field, so the scene's total is named explicitly; update
            // turns it into the kb or mb label.
            DynamicDataScene.this.downloadedBytes += downloadedBytes;
        }
	}
	
	/**
	 * Downloads to a file path and reports the outcome into the owning VersionDownloadTask, whose
	 * runOnce polls downloadDone and downloadOk.
	 */
	private static class DownloadTask extends FileDownloadTask {
	    
	    private VersionDownloadTask owner;
	    
        public DownloadTask(VersionDownloadTask owner,
                ProgressListener progressListener,
                Files.FileType fileType, Executor executor, TaskExecutor taskRunner,
                String... urlPaths) {
            super(fileType, progressListener, executor, taskRunner, urlPaths);
            this.owner = owner;
        }

        @Override
        protected void onDownloadFinished(Boolean result) {
            owner.downloadDone = true;
            owner.downloadOk = result;
        }
	}

	/**
	 * Handles one server version. The constructor starts the download to dynamic-data-v<version>
	 * in externalDir. runOnce returns false until the outcome is known, then verifies the hash and
	 * commits the version to the config.
	 */
	class VersionDownloadTask extends DelayedAction {
        private final DynamicDataVersionHttp versionInfo;
        private final FileHandle dataFile;
        private final String dataPath;
        
        /**
         * Set by DownloadTask when the download ends; downloadOk holds the result it reported.
         */
        boolean downloadDone;
        boolean downloadOk;
        
        /**
         * Starts true so that a later linked task is not failed by one that has not settled yet.
         * It becomes false after a failed download, a hash mismatch or a failed previous task.
         */
        private boolean checksumOk;
        
        /**
         * True only when a download itself failed, here or earlier in the previous chain.
         * DataFinishTask exits the game on it, while a hash mismatch alone only shows a toast.
         */
        private boolean downloadFailed;
        
        /**
         * Task for the version listed before this one, or null for the first download; it is set
         * by VersionCheckTask.accept.
         */
        private VersionDownloadTask previous;
        
        public VersionDownloadTask(FileDownloadTask.ProgressListener progressListener, DynamicDataVersionHttp versionInfo) {
            this.versionInfo = versionInfo;
            this.dataFile = externalDir.child("dynamic-data-v" + this.versionInfo.version);
            this.dataPath = this.dataFile.path();
            
            this.downloadDone = false;
            this.downloadOk = false;
            this.checksumOk = true;
            this.downloadFailed = false;
            
            // Start download
            new DownloadTask(this, progressListener, externalDir.type(),
                    GameContext.executor, taskRunner,
                    this.versionInfo.download_url, dataPath);
        }
        
        @Override
        protected boolean runOnce() {
            boolean ready = true;
            
            // A failure copies forward. With downloads 5, 6 and 7, once 5 has failed, 6 and then 7
            // fail without checking their files and never raise dynamicDataVersion.
            if (previous != null && !previous.checksumOk) {
                // Previous version failed, so this one fails too
                this.checksumOk = false;
                this.downloadFailed = previous.downloadFailed;
            } else if (downloadDone) {
                if (downloadOk) {
                    checksumOk = true;
                    
                    // Check checksum
                    if (checksumOk) {
                        // With no server checksum the file is accepted without hashing and
                        // recorded as "ignore_checksum", which ChecksumCleanupTask also passes
                        // without hashing.
                        if (versionInfo.downloaded_checksum != null) {
                            long time = System.currentTimeMillis();
                            String actualChecksum = CryptoUtils.hashFile(dataFile.file(), false);
                            checksumOk = actualChecksum.equals(versionInfo.downloaded_checksum);
                            if (checksumOk) {
                                Log2.debug("checksum downloaed file ",
                                        dataPath, " take: ", System.currentTimeMillis() - time);
                            } else {
                                Log2.warning("check dowloaded file failed, local checksum: ",
                                        actualChecksum, "; server checksum: ",
                                        versionInfo.downloaded_checksum);
                            }
                        }
                    }

                    if (checksumOk) {
                        // The version only moves upward. The map entry and the saved config let
                        // ChecksumCleanupTask verify this file on the next launch.
                        if (GameContext.config.dynamicDataVersion < versionInfo.version.intValue()) {
                            GameContext.config.dynamicDataVersion = versionInfo.version;
                            if (versionInfo.downloaded_checksum != null) {
                                GameContext.config.externalDynamicDataChecksumMap.put(versionInfo.version, versionInfo.downloaded_checksum);
                            } else {
                                GameContext.config.externalDynamicDataChecksumMap.put(versionInfo.version, "ignore_checksum");
                            }
                            GameContext.configStorage.save();
                        }

                        Log2.debug("finish " + dataPath);
                    }
                } else {
                    Log2.warning("can not download dynamic data with url: " + versionInfo.download_url);
                    checksumOk = false;
                    downloadFailed = true;
                }
            } else {
                ready = false;
            }

            return ready;
        }
    }

	/**
	 * Last action in the queue: it exits after a failed download, and otherwise loads the
	 * installed dynamic data or exits when there is none. Every path returns true.
	 */
	class DataFinishTask extends DelayedAction {

        /**
         * Last VersionDownloadTask of the chain, or null when nothing was downloaded.
         */
        private VersionDownloadTask versionTask;
    
        @Override
        protected boolean runOnce() {
            if (versionTask != null && versionTask.downloadFailed) {
                UiHelper.showToastThen(
                        GameContext.translations.update_data_error,
                        GameContext.translations.update_data_error_description,
                        new ExitOnDataError(this));
            } else {
                if (versionTask != null && !versionTask.checksumOk) {
                    UiHelper.showAutoToast(GameContext.translations.invalid_new_data_continue_with_old);
                }
                
                statusLabel.setText(GameContext.translations.loading_dot);
                
                // Any version above 0 has data to load. The resolver is set up before the async
                // load, and LoadDataTask runs on GameContext.taskExecutor, not this scene's
                // taskRunner.
                if (GameContext.config.dynamicDataVersion > 0) {
                    DynamicDataLoader.initDynamicResolver();
                    DynamicDataLoader.loadDynamicDataAsync(GameContext.executor, new LoadDataTask(this, GameContext.taskExecutor));
                } else {
                    UiHelper.showToastThen(
                            GameContext.translations.not_have_data,
                            GameContext.translations.not_have_data_description,
                            new ExitOnNoData(this));
                }
            }
            
            return true;
        }
    }

}
