/*
 * Maps an integer id to a newly built injector factory, as a dagger Provider whose get constructs
 * a fresh object on each call. Ids 0 to 28 each pass the AppComponent's component and a fixed
 * number to a ScreenMemberInjectorFactory, UiMemberInjectorFactory or MemberInjectorFactoryImpl,
 * and any other id falls to the default. Every branch reads injector, so a null injector throws
 * NullPointerException for any id once get runs.
 */
package app.injection;

import dagger.internal.Provider;

public final class ServiceFactory implements Provider {
  public final AppComponent injector;
  /**
   * Final, so every get call on one instance takes the same branch.
   */
  public final int id;

  /**
   * Only stores the arguments; nothing is built or checked until get runs.
   */
  public ServiceFactory(AppComponent injector, int id) {
    this.id = id;
    this.injector = injector;}

  // The id selects which factory instance is created.
  @Override
  public final Object get() {
    switch (id) {
      case 0:
        // The number passed on is not derived from the case id. Id 0 gives 5, id 1 gives 10 and id
        // 2 gives 9, so changing an entry means editing that branch directly.
        return new ScreenMemberInjectorFactory(injector.component, 5);
      case 1:
        return new ScreenMemberInjectorFactory(injector.component, 10);
      case 2:
        return new ScreenMemberInjectorFactory(injector.component, 9);
      case 3:
        return new UiMemberInjectorFactory(injector.component, 6);
      case 4:
        return new UiMemberInjectorFactory(injector.component, 4);
      case 5:
        return new UiMemberInjectorFactory(injector.component, 1);
      case 6:
        return new UiMemberInjectorFactory(injector.component, 11);
      case 7:
        return new UiMemberInjectorFactory(injector.component, 16);
      case 8:
        return new UiMemberInjectorFactory(injector.component, 17);
      case 9:
        return new ScreenMemberInjectorFactory(injector.component, 21);
      case 10:
        return new ScreenMemberInjectorFactory(injector.component, 12);
      case 11:
        return new UiMemberInjectorFactory(injector.component, 21);
      case 12:
        // Ids 12, 16, 17 and 27 are the only ones that build a MemberInjectorFactoryImpl, passing
        // 25, 17, 21 and 1.
        return new MemberInjectorFactoryImpl(injector.component, 25);
      case 13:
        return new ScreenMemberInjectorFactory(injector.component, 11);
      case 14:
        return new UiMemberInjectorFactory(injector.component, 25);
      case 15:
        return new ScreenMemberInjectorFactory(injector.component, 8);
      case 16:
        return new MemberInjectorFactoryImpl(injector.component, 17);
      case 17:
        return new MemberInjectorFactoryImpl(injector.component, 21);
      case 18:
        return new UiMemberInjectorFactory(injector.component, 8);
      case 19:
        return new UiMemberInjectorFactory(injector.component, 26);
      case 20:
        return new UiMemberInjectorFactory(injector.component, 27);
      case 21:
        return new ScreenMemberInjectorFactory(injector.component, 15);
      case 22:
        return new UiMemberInjectorFactory(injector.component, 29);
      case 23:
        return new UiMemberInjectorFactory(injector.component, 9);
      case 24:
        return new ScreenMemberInjectorFactory(injector.component, 2);
      case 25:
        return new UiMemberInjectorFactory(injector.component, 23);
      case 26:
        return new UiMemberInjectorFactory(injector.component, 28);
      case 27:
        return new MemberInjectorFactoryImpl(injector.component, 1);
      case 28:
        // Id 28 and id 5 both pass 1, but to ScreenMemberInjectorFactory and
        // UiMemberInjectorFactory respectively, so the shared number alone does not identify the
        // result.
        return new ScreenMemberInjectorFactory(injector.component, 1);
      // Handles id 29 and any id outside 0 to 28, so an unexpected id still returns an
      // UiMemberInjectorFactory rather than failing.
      default:
        return new UiMemberInjectorFactory(injector.component, 22);
    }
  }
}
