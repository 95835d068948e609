/*
 * Builds one application-wide Dagger component when the app starts and hands out per-screen
 * subcomponents from it. Each create method wraps the given activity or view in a module and
 * passes it to applicationComponent.plus, so every subcomponent builds on the bindings of the
 * single root component. onCreate must run before any create method, because applicationComponent
 * is only assigned there. A static block also turns on AppCompat vector drawables from resources
 * when the class loads.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;

import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity;
import com.veltavo.fusionr.kids.prototype.age.AgeGateComponent;
import com.veltavo.fusionr.kids.prototype.age.AgeGateModule;
import com.veltavo.fusionr.kids.prototype.application.ApplicationComponent;
import com.veltavo.fusionr.kids.prototype.application.ApplicationModule;
import com.veltavo.fusionr.kids.prototype.application.DaggerApplicationComponent;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarComponent;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarModule;
import com.veltavo.fusionr.kids.prototype.browser.BrowserActivity;
import com.veltavo.fusionr.kids.prototype.browser.BrowserComponent;
import com.veltavo.fusionr.kids.prototype.browser.BrowserModule;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsComponent;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsModule;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteActivity;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteComponent;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteModule;
import com.veltavo.fusionr.kids.prototype.game.GameActivity;
import com.veltavo.fusionr.kids.prototype.game.GameComponent;
import com.veltavo.fusionr.kids.prototype.game.GameModule;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubComponent;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubModule;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity;
import com.veltavo.fusionr.kids.prototype.login.LoginComponent;
import com.veltavo.fusionr.kids.prototype.login.LoginModule;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardComponent;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardModule;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsActivity;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsComponent;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsModule;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileActivity;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileComponent;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileModule;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesComponent;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesModule;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesActivity;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesComponent;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesModule;
import com.veltavo.fusionr.kids.prototype.promo.PromoActivity;
import com.veltavo.fusionr.kids.prototype.promo.PromoComponent;
import com.veltavo.fusionr.kids.prototype.promo.PromoModule;
import com.veltavo.fusionr.kids.prototype.search.SearchActivity;
import com.veltavo.fusionr.kids.prototype.search.SearchComponent;
import com.veltavo.fusionr.kids.prototype.search.SearchModule;
import com.veltavo.fusionr.kids.prototype.sounds.SoundComponent;
import com.veltavo.fusionr.kids.prototype.sounds.SoundModule;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;
import com.veltavo.fusionr.kids.prototype.splash.SplashModule;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageActivity;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageComponent;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageModule;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageComponent;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoComponent;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoModule;
import com.veltavo.fusionr.kids.prototype.views.AvatarCustomView;

/**
 * Abstract, so the concrete Application is a subclass; that subclass inherits the graph setup and
 * all the create methods.
 */
public abstract class InjectableApplication extends Application
{

	// Sets vectors to be compatible with versions below Lol
	static
	{
		// Runs once at class load, before onCreate, so any view inflated afterwards can already
		// resolve vector resources through AppCompat.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled( true );
	}

	/**
	 * Root of the dependency graph; null until onCreate, so a create method called earlier fails
	 * with a NullPointerException.
	 */
	protected ApplicationComponent applicationComponent;

	@Override
	public void onCreate()
	{
		// The parent setup runs first so the application is fully initialised before it is handed
		// to ApplicationModule as a dependency source.
		super.onCreate();
		// Get an instance of the application component.
		applicationComponent = DaggerApplicationComponent.builder().applicationModule( new ApplicationModule( this ) ).build();
	}

	/**
	 * Each call builds a fresh module and a fresh subcomponent, and nothing here keeps the result,
	 * so two calls give two separate graphs.
	 */
	public LoginComponent createLoginComponent( LoginActivity activity )
	{
		return applicationComponent.plus( new LoginModule( activity ) );
	}

	public VideoComponent createVideoComponent( VideoActivity activity )
	{
		return applicationComponent.plus( new VideoModule( activity ) );
	}

	public HomePageComponent createHomePageComponent( HomePageActivity activity )
	{
		// The home page is the one screen here given the general ActivityModule instead of a
		// module of its own.
		return applicationComponent.plus( new ActivityModule( activity ) );
	}

	/**
	 * An overload of createHomePageComponent; the compiler picks it for a CharacterPageActivity
	 * argument, and it returns a CharacterPageComponent.
	 */
	public CharacterPageComponent createHomePageComponent( CharacterPageActivity activity )
	{
		return applicationComponent.plus( new CharacterPageModule( activity ) );
	}

	public AgeGateComponent createAgeGateComponent( AgeGateActivity activity )
	{
		return applicationComponent.plus( new AgeGateModule( activity ) );
	}

	public OnBoardComponent createOnBoardingComponent( OnBoardActivity activity )
	{
		return applicationComponent.plus( new OnBoardModule( activity ) );
	}

	public PromoComponent createPromoComponent( PromoActivity activity )
	{
		return applicationComponent.plus( new PromoModule( activity ) );
	}

	public EditProfileComponent editProfileComponent( EditProfileActivity activity )
	{
		return applicationComponent.plus( new EditProfileModule( activity ) );
	}

	public EditProfilesComponent editProfilesComponent( EditProfilesActivity activity )
	{
		return applicationComponent.plus( new EditProfilesModule( activity ) );
	}

	public SwitchProfilesComponent switchProfilesComponent( SwitchProfilesActivity activity )
	{
		return applicationComponent.plus( new SwitchProfilesModule( activity ) );
	}

	public AvatarsComponent avatarsComponent( AvatarsActivity activity )
	{
		return applicationComponent.plus( new AvatarsModule( activity ) );
	}

	/**
	 * The declared return type is the base ActivityComponent, so callers see only what that
	 * interface declares and not a splash-specific type.
	 */
	public ActivityComponent createSplashComponent( SplashActivity activity )
	{
		return applicationComponent.plus( new SplashModule( activity ) );
	}

	public GameComponent createGameComponent( GameActivity activity )
	{
		return applicationComponent.plus( new GameModule( activity ) );
	}


	public DownloadsComponent createDownloadsComponent( DownloadsActivity activity )
	{
		return applicationComponent.plus( new DownloadsModule( activity ) );
	}

	public FavouriteComponent createFavouriteComponent( FavouriteActivity activity )
	{
		return applicationComponent.plus( new FavouriteModule( activity ) );
	}

	public BrowserComponent createLinkComponent( BrowserActivity activity )
	{
		return applicationComponent.plus( new BrowserModule( activity ) );
	}

	/**
	 * Takes a custom view rather than an activity, so the avatar view can obtain its own
	 * subcomponent wherever it is placed.
	 */
	public AvatarComponent createAvatarComponent( AvatarCustomView avatarCustomView )
	{
		return applicationComponent.plus( new AvatarModule( avatarCustomView ) );
	}

	public SearchComponent createSearchComponent( SearchActivity searchActivity )
	{
		return applicationComponent.plus( new SearchModule( searchActivity ) );
	}

	public ContentItemHubComponent createContentItemHubComponent( ContentItemHubActivity contentItemHubActivity )
	{
		return applicationComponent.plus( new ContentItemHubModule( contentItemHubActivity ) );
	}

	/**
	 * Accepts any BaseActivity, so the sound subcomponent is not tied to a single screen.
	 */
	public SoundComponent createSoundComponent( BaseActivity activity )
	{
		return applicationComponent.plus( new SoundModule( activity ) );
	}

}
