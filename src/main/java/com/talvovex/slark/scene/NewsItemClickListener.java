/*
 * Click handler for one news image. After the normal ClickListener handling, it asks the owning
 * NewsScreen to open that item's link.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData;

final class NewsItemClickListener extends ClickListener {

	final NewsScreen owner;

	private final DynamicData.Discount.DiscountItem news;

	NewsItemClickListener(NewsScreen owner, DynamicData.Discount.DiscountItem news) {
		this.owner = owner;
		this.news = news;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.handleLink(news);
	}
}
