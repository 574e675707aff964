/*
 * Applies a houses-place server reply to the widgets of an AdRegionChooseScene; HttpCallback runs
 * it on the executor passed in. A failed request or a non-200 status shows a connection toast.
 * Error code 0 processes three optional maps keyed by region id as a decimal string: ranks, boost
 * values and each region's first-place holder. Each entry only touches widgets the scene has for
 * that region. A parse or processing exception is logged, and any entries already applied stay on
 * screen.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.ProgressBar;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.AdHouseUserData;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HousesPlaceHttp;

import java.util.Iterator;
import java.util.Set;

class HousesPlaceCallback extends HttpCallback {
	
	final AdRegionChooseScene screen;

	HousesPlaceCallback(final AdRegionChooseScene screen, TaskExecutor stage) {
		super(stage);
		this.screen = screen;
	}
	
	@Override
	protected void run() {
		if (!success || responseCode != 200) {
			UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
			return;
		}
		try {
			HousesPlaceHttp result = HttpClient.fromJson(HousesPlaceHttp.class, this.response);

			if (result.errorcode == 0) {
				if (result.map != null) {
					Set<java.util.Map.Entry<String, Integer>> entries = result.map.entrySet();
					Iterator<java.util.Map.Entry<String, Integer>> iterator = entries.iterator();
					while (iterator.hasNext()) {
						java.util.Map.Entry<String, Integer> next = iterator.next();
						// A non-numeric key throws here; the catch below logs it and the remaining
						// entries are not applied.
						int regionId = Integer.parseInt(next.getKey());
						int rank = next.getValue();
						Label label = screen.rankLabels.get(regionId);
						if (label != null)
							label.setText(StringFormat.groupedShared(rank));

						Label scoreLabel = screen.heroLabels.get(regionId);
						if (scoreLabel != null) {
							AdHouseUserData adHouseUserData = GameContext.profile.getAdHouseUserData(regionId);
							// Show how many places were lost since the last known place
							if (adHouseUserData.lastKnownPlace > 0 && adHouseUserData.lastKnownPlace < rank) {
								// Example: lastKnownPlace 12 and rank 15 show 3. Rank 10 or 12, or
								// a lastKnownPlace of 0, hides the badge instead.
								scoreLabel.setText(StringFormat.groupedShared(rank - adHouseUserData.lastKnownPlace));
								// Visibility is set on the label's parent, so the whole badge
								// shows or hides with the number.
								scoreLabel.getParent().setVisible(true);
							} else {
								scoreLabel.getParent().setVisible(false);
							}
							// The new rank is saved after the comparison, so the next reply is
							// measured against this one.
							adHouseUserData.lastKnownPlace = rank;
						}
					}
				}

				if (result.map_boost != null) {
					Set<java.util.Map.Entry<String, Integer>> entries = result.map_boost.entrySet();
					Iterator<java.util.Map.Entry<String, Integer>> iterator = entries.iterator();
					while (iterator.hasNext()) {
						java.util.Map.Entry<String, Integer> next = iterator.next();
						int regionId = Integer.parseInt(next.getKey());
						float progress = next.getValue();
						ProgressBar progressBar = screen.progressBars.get(regionId);
						if (progressBar != null) {
							// Ratio is the boost value divided by the region's maxBoostDuration,
							// clamped to 0..1. Example: 1800 of 3600 gives 0.5, and 5000 of 3600
							// gives 1.
							progressBar.setRatio(MathUtils.clamp(progress * 1F / screen.regionData.maxBoostDuration.get(), 0, 1));
						}
					}
				}

				if (result.map_first_place != null) {
					Set<java.util.Map.Entry<String, HousesPlaceHttp.RegionFirstPlaceHttp>> entries = result.map_first_place.entrySet();
					Iterator<java.util.Map.Entry<String, HousesPlaceHttp.RegionFirstPlaceHttp>> iterator = entries.iterator();
					while (iterator.hasNext()) {
						java.util.Map.Entry<String, HousesPlaceHttp.RegionFirstPlaceHttp> next = iterator.next();
						HousesPlaceHttp.RegionFirstPlaceHttp regionFirstPlace = next.getValue();

						// Null entries are skipped before the key is parsed.
						if (regionFirstPlace == null) continue;
						int regionId = Integer.parseInt(next.getKey());
						Label countLabel = screen.countLabels.get(regionId);
						Container heroContainer = screen.heroContainers.get(regionId);

						if (countLabel != null) {
							// The leader's name is shortened with a limit of 8 characters.
							countLabel.setText(StringFormat.ellipsizeShared(regionFirstPlace.user_name, 8));
						}

						if (heroContainer != null) {
							CampaignEntry campaign = GameContext.dynamicResources.getCampaign(regionFirstPlace.hero);
							if (campaign != null) {
								// The icon is loaded and finishLoading blocks until it is ready,
								// because createSlotWithBadge reads it from the bag right away. An
								// unknown hero leaves the container unchanged.
								GameContext.assetLoader.loadPointer(screen.assets, campaign.icon);
								screen.assets.finishLoading();
								heroContainer.setActor(GameContext.uiTheme.createSlotWithBadge(screen.assets, campaign, null));
							}
						}
					}
				}
			} else {
				// Any nonzero error code is shown to the player as a toast that includes the code.
				UiHelper.showAutoToast(GameContext.translations.unknown_return_code(result.errorcode));
			}
		} catch (Exception e) {
			Log2.error("error parsing houses place", e);
		}

	}
	
}
