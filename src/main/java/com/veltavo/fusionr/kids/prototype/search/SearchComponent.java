/*
 * Activity-scoped Dagger subcomponent built from SearchModule. Its inject method fills a
 * SearchActivity's @Inject fields.
 */
package com.veltavo.fusionr.kids.prototype.search;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = SearchModule.class)
public interface SearchComponent extends ActivityComponent {

    void inject(SearchActivity searchActivity);
}
