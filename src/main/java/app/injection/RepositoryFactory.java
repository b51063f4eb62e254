/*
 * Maps an integer id to a newly built injector factory, as a dagger Provider that constructs a
 * fresh object on every get call. Ids 0 to 23 each pass the AppComponent's component and a fixed
 * second number to a UiMemberInjectorFactory, ScreenMemberInjectorFactory or
 * MemberInjectorFactoryImpl. Any other id takes the default. Every branch reads injector, so a
 * null injector throws NullPointerException for any id once get runs.
 */
package app.injection;

import dagger.internal.Provider;

public final class RepositoryFactory implements Provider {
  public final AppComponent injector;
  public final int id;

  /**
   * Only stores the arguments; nothing is checked or built here.
   */
  public RepositoryFactory(AppComponent injector, int id) {
    this.id = id;
    this.injector = injector;}

  // The id selects which factory instance is created.
  @Override
  public final Object get() {
    switch (id) {
      case 0:
        return new UiMemberInjectorFactory(injector.component, 19);
      case 1:
        return new UiMemberInjectorFactory(injector.component, 7);
      case 2:
        return new ScreenMemberInjectorFactory(injector.component, 13);
      case 3:
        return new ScreenMemberInjectorFactory(injector.component, 3);
      case 4:
        // Ids 4 and 10, plus the default, are the only branches that build a
        // MemberInjectorFactoryImpl. The rest use the Ui or Screen factory.
        return new MemberInjectorFactoryImpl(injector.component, 27);
      case 5:
        return new ScreenMemberInjectorFactory(injector.component, 6);
      case 6:
        return new UiMemberInjectorFactory(injector.component, 18);
      case 7:
        return new ScreenMemberInjectorFactory(injector.component, 14);
      case 8:
        return new UiMemberInjectorFactory(injector.component, 10);
      case 9:
        return new ScreenMemberInjectorFactory(injector.component, 22);
      case 10:
        return new MemberInjectorFactoryImpl(injector.component, 28);
      case 11:
        return new ScreenMemberInjectorFactory(injector.component, 0);
      case 12:
        return new ScreenMemberInjectorFactory(injector.component, 20);
      case 13:
        return new UiMemberInjectorFactory(injector.component, 0);
      case 14:
        return new UiMemberInjectorFactory(injector.component, 15);
      case 15:
        return new UiMemberInjectorFactory(injector.component, 2);
      case 16:
        return new UiMemberInjectorFactory(injector.component, 5);
      case 17:
        return new ScreenMemberInjectorFactory(injector.component, 17);
      case 18:
        return new ScreenMemberInjectorFactory(injector.component, 19);
      case 19:
        return new ScreenMemberInjectorFactory(injector.component, 16);
      case 20:
        return new ScreenMemberInjectorFactory(injector.component, 18);
      case 21:
        return new UiMemberInjectorFactory(injector.component, 14);
      case 22:
        return new ScreenMemberInjectorFactory(injector.component, 4);
      case 23:
        return new UiMemberInjectorFactory(injector.component, 13);
      default:
        // Handles 24 and any value outside 0 to 23, including negatives, returning a
        // MemberInjectorFactoryImpl with 26 instead of throwing.
        return new MemberInjectorFactoryImpl(injector.component, 26);
    }
  }
}
