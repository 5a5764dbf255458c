/*
 * Supplies a TrackChangeAPI from EditorModule.getContextualTcAPI, which receives two
 * TrackChangeAPI values, one from each provider, and returns one TrackChangeAPI. A null result
 * from the module is turned into a NullPointerException by the static helper.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.trackchange.TrackChangeAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetContextualTcAPIFactory implements Factory<TrackChangeAPI> {
  private final EditorModule module;

  /**
   * The two provider fields share one type, so their order in the constructor is the only thing
   * that keeps them apart; reversing the arguments compiles and silently swaps what the module
   * receives.
   */
  private final Provider<TrackChangeAPI> trackChangeAPIProvider;

  private final Provider<TrackChangeAPI> trackChangeAPIJSProvider;

  public EditorModule_GetContextualTcAPIFactory(EditorModule module,
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<TrackChangeAPI> trackChangeAPIJSProvider) {
    this.module = module;
    this.trackChangeAPIProvider = trackChangeAPIProvider;
    this.trackChangeAPIJSProvider = trackChangeAPIJSProvider;
  }

  @Override
  public TrackChangeAPI get() {
    // Both track-change providers are resolved on every get(), before the module is asked, so both
    // implementations are obtained on each call whichever one the result relies on.
    return getContextualTcAPI(module, trackChangeAPIProvider.get(), trackChangeAPIJSProvider.get());
  }

  public static EditorModule_GetContextualTcAPIFactory create(EditorModule module,
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<TrackChangeAPI> trackChangeAPIJSProvider) {
    return new EditorModule_GetContextualTcAPIFactory(module, trackChangeAPIProvider, trackChangeAPIJSProvider);
  }

  /**
   * Proxies {@link EditorModule#getContextualTcAPI(TrackChangeAPI, TrackChangeAPI)}
   */
  public static TrackChangeAPI getContextualTcAPI(EditorModule instance,
      TrackChangeAPI trackChangeAPI,
      TrackChangeAPI trackChangeAPIJS) {
    // checkNotNull throws a NullPointerException with this message if the module returns null; any
    // other value is returned directly.
    return Preconditions.checkNotNull(instance.getContextualTcAPI(trackChangeAPI, trackChangeAPIJS), "Cannot return null from a non-@Nullable @Provides method");
  }
}
