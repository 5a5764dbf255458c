/*
 * Produces the CoreData object by calling EditorModule.getCoreData with an EditorStreams and an
 * AnalyticsHelper taken from providers. The app-settings factory, the comments factory and
 * TCPagerAdapter's injector all take CoreData providers as input.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetCoreDataFactory implements Factory<CoreData> {
  private final EditorModule module;

  /**
   * Supplies the EditorStreams passed as the module's first argument.
   */
  private final Provider<EditorStreams> editorStreamsProvider;

  /**
   * Supplies the AnalyticsHelper passed as the module's second argument.
   */
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public EditorModule_GetCoreDataFactory(EditorModule module,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.editorStreamsProvider = editorStreamsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CoreData get() {
    // Streams are requested before analytics, and both are read again on every get.
    return getCoreData(module, editorStreamsProvider.get(), analyticsHelperProvider.get());
  }

  public static EditorModule_GetCoreDataFactory create(EditorModule module,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new EditorModule_GetCoreDataFactory(module, editorStreamsProvider, analyticsHelperProvider);
  }

  public static CoreData getCoreData(EditorModule instance, EditorStreams editorStreams,
      AnalyticsHelper analyticsHelper) {
    // A null CoreData from the module is turned into a NullPointerException with this message
    // rather than being returned.
    return Preconditions.checkNotNull(instance.getCoreData(editorStreams, analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
