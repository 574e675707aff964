/*
 * Panel with two switchable forms, log in and register, that send credentials to the server and
 * store the resulting session. A submit runs PasswordConfirmCheck, which calls submitForm;
 * registering goes straight to HttpClient.register, while log-in first shows a confirmation
 * dialog. The replies return through handleRegisterResponse or handleLoginResponse, which on
 * success save the session via saveUserSession, close the panel and run the optional onSuccess.
 * Every request uses the scene's own TaskExecutor, which update ticks each frame, onBackPressed
 * flushes and dispose releases.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.assetResolver;
import static com.talvovex.slark.common.GameContext.config;
import static com.talvovex.slark.common.GameContext.platform;
import static com.talvovex.slark.common.GameContext.sceneManager;
import static com.talvovex.slark.common.GameContext.profile;
import static com.talvovex.slark.common.GameContext.profileStorage;
import static com.talvovex.slark.common.GameContext.uiTheme;
import static com.talvovex.slark.common.GameContext.gameStage;
import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.UserLogInResultHttp;
import com.talvovex.slark.http.model.UserSignInResultHttp;

import java.util.Arrays;
import java.util.List;

public class LoginRegisterScene extends PanelScene {

	/**
	 * Holds the log-in form as its first entry and the register form as its second.
	 */
	ActorSwitcher	tabs;

	/**
	 * Exact, case-sensitive matches against this list are rejected by PasswordConfirmCheck when
	 * registering.
	 */
	final List<String>	weakPasswords	= Arrays.asList(
			"123", "123456", "abc", "abcdef", "abcxyz", "password");

	/**
	 * When true, create advances the switcher one entry before the title is set.
	 */
	private final boolean showOnStart;

	/**
	 * Owned by this scene: ticked in update, flushed on back press and disposed with the scene;
	 * every HTTP callback here is bound to it.
	 */
	private final TaskExecutor	httpRequests	= new TaskExecutor();

	/**
	 * May be null; run only after a successful register or log-in, once the panel is closed.
	 */
	private final Runnable onSuccess;

	public LoginRegisterScene(boolean showOnStart, Runnable onSuccess) {
		super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.75f);
		this.showOnStart = showOnStart;
		this.onSuccess   = onSuccess;
	}

	public LoginRegisterScene(Runnable onSuccess) {
		this(true, onSuccess);
	}

	public LoginRegisterScene() {
		this(true, null);
	}

	// ---------------------------------------------------------------
	// HELPER METHODS
	// ---------------------------------------------------------------

	private void saveUserSession(int userId, String userName, String password, boolean isSetUsername) {
		// The profile is filled and saved first, because the platform copies of id and name are
		// read back from it; buildForm uses those copies to prefill the username field.
		profile.setUserId(userId);
		profile.setUserName(userName);
		profile.setPassword(password);
		profile.isSetUsername = isSetUsername;
		profileStorage.save();
		platform.saveUserId( profile.getUserId());
		platform.saveUserName( profile.getUserName());
		HttpClient.resetSession();
		GameFlow.checkHackedNormalPayments();
	}


	void requestLogin(
			String userName, String password,
			HttpCallback callback,
			Button buttonToUnlockWhenComplete) {
		// Log-in starts with a version check tagged "login"; the credentials, result callback and
		// button travel inside UpdateCheckCallback2.
		HttpClient.checkVersion(
				"login", httpRequests,
				new UpdateCheckCallback2(this, userName, password, callback, buttonToUnlockWhenComplete));
	}


	void submitForm(final boolean isRegister, TextField username,
			TextField password, final Button submit) {
		// Validate input
		String userName = username.getText().trim();
		// The trimmed name is written back so the field shows exactly what is sent; the password
		// is not trimmed.
		username.setText(userName);

		String userPassword = password.getText();

		boolean shouldProceed = true;
		if (isRegister) {
			// Register only: name and password must each be 4 to 32 characters, e.g. "abc" fails;
			// both toasts can show at once, and log-in skips these checks.
			if (userName.length() < 4 || userName.length() > 32) {
				UiHelper.showAutoToast(translations.username_invalid);
				shouldProceed = false;
			}
			if (userPassword.length() < 4 || userPassword.length() > 32) {
				UiHelper.showAutoToast(translations.password_invalid);
				shouldProceed = false;
			}
		}

		// Send it to server
		if (shouldProceed) {
			// Disabled so the request cannot be sent twice; the button goes along with the
			// callbacks.
			submit.setDisabled(true);

			AccountSubmitCallback callback = new AccountSubmitCallback(this, httpRequests,
					isRegister, userName, userPassword, submit);

			if (isRegister) {
				sendRegister(userName, userPassword, callback);
			} else {
				// Log-in waits on a confirmation dialog; LogInPrecheckCallback gets the
				// credentials and callback for the next step.
				sceneManager.pushScene(new ConfirmDialog(
						translations.confirm_lost,
						translations.confirm_lost_description), new LogInPrecheckCallback(
								this, userName, userPassword, callback, submit));
			}
		}
	}

	/**
	 * Called once per form; both forms add their fields to the same focusNavigator and each gives
	 * focus to its username field, the register form being built second.
	 */
	private Actor buildForm(final boolean isRegister) {
		// ---------------------------------------
		// Initialize actor
		// ---------------------------------------

		Label userLabel = uiTheme.createRegularLabel(translations.user_name_colon);
		TextField username = uiTheme.createTextField();

		String savedUsername = platform.getSavedUserName();
		// Prefills only when a non-zero user id and a non-null name are saved.
		if (platform.getSavedUserId() != 0 && savedUsername != null) {
			username.setText(savedUsername);
		}
		username.setMessageText(translations.user_name);

		Label passwordLabel = uiTheme.createRegularLabel(translations.password_colon);
		TextField password = uiTheme.createTextField();
		password.setPasswordCharacter('*');
		password.setPasswordMode(true);
		password.setMessageText(translations.password);

		// The retype label and field exist only for register and stay null for log-in; every later
		// use is guarded by isRegister.
		Label repasswordLabel = isRegister
				? uiTheme.createRegularLabel(translations.retype_password_colon)
						: null;
				TextField repassword = isRegister ? uiTheme.createTextField() : null;
				if (repassword != null) {
					repassword.setPasswordCharacter('*');
					repassword.setPasswordMode(true);
					repassword.setMessageText(translations.retype_password);
				}

				// ---------------------------------------
				// Layout actor
				// ---------------------------------------

				// Layout form
				Table form = uiTheme.createTable();

				if (isRegister) {
					form.add(uiTheme.createLabel(translations.user_name_can_only, 1, true)).colspan(2).fill();
					form.row().spaceTop(15);
				}

				form.add(userLabel).right();
				form.add(username).spaceLeft(10).width(200);
				focusNavigator.addFocusable(username);
				focusNavigator.focusActor(username);

				form.row().spaceTop(10);
				form.add(passwordLabel).right();
				form.add(password).spaceLeft(5).width(200);
				focusNavigator.addFocusable(password);

				if (isRegister) {
					form.row().spaceTop(5);
					form.add(repasswordLabel).right();
					form.add(repassword).spaceLeft(5).width(200);
					focusNavigator.addFocusable(repassword);
				}

				// Create button
				Button submit = uiTheme.createPrimaryButton(
						isRegister ? translations.register : translations.log_in);
				Button switchButton = uiTheme.createPrimaryButton(
						isRegister ? translations.log_in : translations.register);

				// Layout root
				Table root = uiTheme.createTable();
				root.add(form).expand().fill().colspan(2);
				root.row().spaceTop(5);
				root.add(submit).minSize(140, 60).colspan(2).row();

				root.add(
						uiTheme.createRegularLabel(isRegister
								? translations.already_have_account_tap_to_login
										: translations.not_have_account_tap_to_register)).right();
				root.add(switchButton).size(150, 40).spaceLeft(5).left();

				// ---------------------------------------
				// Initialize action/listener
				// ---------------------------------------

				Runnable confirm = new PasswordConfirmCheck(this,
						isRegister, password, repassword, username, submit);
				UiHelper.openKeyboard(username,
						translations.next,
						new FocusFieldAction(this, password));
				// Gets the retype field, which is null on the log-in form.
				UiHelper.openSecureKeyboard(password,
						isRegister ? translations.next : translations.next,
								new FieldFocusTask(this, isRegister, repassword));
				if (isRegister) {
					UiHelper.openSecureKeyboard(repassword,
							translations.next, null);
				}

				// Submit holds all three fields and the check; the switch button gets the submit
				// button and the fields.
				submit.addListener(new ClearFieldsListener(this, username, password, repassword, confirm));
				focusNavigator.addFocusable(submit);

				switchButton.addListener(new SubmitAccountListener(this,
						submit, username, password, repassword, isRegister));
				focusNavigator.addFocusable(switchButton);

				// ---------------------------------------
				// Returning
				// ---------------------------------------

				return root;
	}

	/**
	 * Parses the register reply; error code 0 saves the session, with the name-set flag true only
	 * when the server returned the name typed, e.g. "Bob" and "Bob". Each non-zero code maps to
	 * its own toast: code 6 shows nothing, 99 also refreshes the client token, and unknown codes
	 * show the number. Any exception while parsing or handling is logged and reported with a
	 * generic toast.
	 */
	final void handleRegisterResponse(String content, String userName, String password) {
		try {
			UserSignInResultHttp result = HttpClient.fromJson(UserSignInResultHttp.class, content);
			if (result.errorcode == 0) {
				saveUserSession(result.user_id, result.user_name, password, userName.equals(result.user_name));
				HttpClient.submitRating(profile.rating.get());
				UiHelper.showAutoToast(translations.sign_in_successful);
				close();

				if (onSuccess != null) {
					onSuccess.run();
				}
				HttpClient.onUserRegistered(result.user_id, result.user_name);
				AnalyticsEvents.logCreateNickNameOk();
			} else {
				switch (result.errorcode) {
					case 1:
						UiHelper.showAutoToast(translations.username_already_exist);
						break;
					case 2:
						UiHelper.showAutoToast(translations.device_is_banned_cant_register);
						break;
					case 3:
						UiHelper.showAutoToast(translations.username_is_not_acceptable);
						break;
					case 4:
						UiHelper.showAutoToast(translations.device_created_too_much_account);
						break;
					case 5:
						UiHelper.showAutoToast(translations.database_error);
						break;
					case 6:
						break;
					case 7:
						UiHelper.showAutoToast(translations.username_too_short);
						break;
					case 8:
						UiHelper.showAutoToast(translations.username_too_long);
						break;
					case 99: {
						UiHelper.showAutoToast(translations.invalid_token(config.clientToken));
						HttpClient.refreshToken();
						break;
					}
					default:
						UiHelper.showAutoToast(translations.unknown_return_code(result.errorcode));
						break;
				}
			}
		} catch (Exception ex) {
			Log2.error("Error while processing register result", ex);
			UiHelper.showAutoToast(translations.unknown_error_when_register);
		}
	}

	private void sendRegister(
			String userName, String password, HttpCallback callback) {
		HttpClient.register(userName, password, callback);
	}

	/**
	 * Parses the log-in reply; on code 0 the embedded config is accepted only if its
	 * highestGameCodeVersion is at most 9 and the profile storage accepts the string. Because of
	 * the short-circuit, a version of 10 is rejected without calling replaceFromString. On
	 * rejection the HTTP session is reset; other codes map to toasts, 12 to a message dialog and
	 * 99 to a token refresh.
	 */
	final void handleLoginResponse(String content, String password) {
		try {
			UserLogInResultHttp result =
					HttpClient.fromJson(UserLogInResultHttp.class, content);
			if (result.errorcode == 0) {
				// This local copy is used only for the version check and hides the static profile;
				// saveUserSession writes to GameContext.profile.
				Profile profile = HttpClient.fromJson(Profile.class, result.config);
				boolean correctProfile =
						!(profile.highestGameCodeVersion > 9 || !profileStorage.replaceFromString(result.config));
				if (correctProfile) {
					// The global profile is replaced before saveUserSession, so the session fields
					// are written into the newly loaded profile.
					GameContext.profile = profileStorage.getData();
					saveUserSession(result.user_id, result.user_name, password, true);
					UiHelper.showAutoToast(translations.log_in_successful);
					// Confirmation reply is only logged by LoginConfirmTask; the panel closes
					// without waiting for it.
					HttpClient.confirmLogin(new LoginConfirmTask(this, httpRequests));
					close();
					if (onSuccess != null) {
						onSuccess.run();
					}
					AnalyticsEvents.logLoginOk();
				} else {
					Log2.warning("can not load profile from string when log in, string: ", result.config);
					UiHelper.showAutoToast(translations.cant_load_profile_user_current);
					HttpClient.resetSession();
				}
			} else {
				switch (result.errorcode) {
					case 2: {
						UiHelper.showAutoToast(translations.device_is_banned_cant_register);
						break;
					}
					case 5: {
						UiHelper.showAutoToast(translations.database_error);
						break;
					}
					case 9: {
						UiHelper.showAutoToast(translations.username_is_bannded_can_not_login);
						break;
					}
					case 10: {
						UiHelper.showAutoToast(translations.invalid_username_password);
						break;
					}
					case 11: {
						UiHelper.showAutoToast(translations.cant_load_profile_data_on_server);
						break;
					}
					case 12:{
						UiHelper.showMessage(translations.can_not_log_in, translations.log_out_before_log_in);
						break;
					}
					case 99: {
						UiHelper.showAutoToast(translations.invalid_token(config.clientToken));
						HttpClient.refreshToken();
						break;
					}
					default:
						UiHelper.showAutoToast(translations.unknown_return_code(result.errorcode));
						break;
				}
			}
		} catch (Exception ex) {
			Log2.error("Error while processing log in result", ex);
			UiHelper.showAutoToast(translations.unknown_error_when_login);
		}
	}

	// ---------------------------------------------------------------
	// METHODS FROM PanelScene
	// ---------------------------------------------------------------

	@Override
	public void create() {
		super.create();

		// ---------------------------------------
		// Initialize actor
		// ---------------------------------------

		tabs = new ActorSwitcher();
		// Log-in is added first; the listener retitles the panel on each switch.
		tabs.addEntry(translations.log_in, buildForm(false));
		tabs.addEntry(translations.register, buildForm(true));
		tabs.setListener(new LoginRegisterTabListener(this));

		panel.add(tabs).expand().fill();
		if (showOnStart) {
			tabs.selectNext();
        }
		// Title comes from whichever entry is current after the optional advance.
		showCenteredTitle(tabs.getCurrentName(), 0, 30);
	}

	@Override
	public void dispose() {
		super.dispose();

		// ---------------------------------------
		// Disposing all resources
		// ---------------------------------------

		httpRequests.dispose();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag bag = super.createResources();
		ResourceGroup assets = new ResourceGroup();
		// The added group is empty, so the result holds only the base class resources.
		return assetResolver.loadGroup(bag, assets);
	}

	@Override
	public boolean onBackPressed() {
		// Pending requests are flushed before the base class handles back.
		httpRequests.flush();
		return super.onBackPressed();
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// The executor advances once per frame after the base update.
		httpRequests.update(delta);
	}

	@Override
	public void onShow() {
		super.onShow();
		gameStage.currencyPanel.hide();
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("LOGIN_REGISTER_SCENE");
	}

}
