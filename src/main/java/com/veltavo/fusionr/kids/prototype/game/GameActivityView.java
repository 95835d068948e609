/*
 * Operations that GameActivity gives its view model through setView: showing loaded content,
 * favourite state, login prompts, errors and connectivity changes.
 */
package com.veltavo.fusionr.kids.prototype.game;

import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.io.File;

public interface GameActivityView {

	void onLinkLoaded(CarouselItem item);

	void onLinkLoaded(String uri,File indexFilePath);

	void setFavourite(boolean isFavourite);

	void promptFavLogin(String id);

	void promptDownloadLogin();

	void notifyError(Throwable throwable);

	void connectivityChanged(boolean connected);
}
