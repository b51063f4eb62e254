/*
 * Maps an integer id to a newly built injector factory, as a dagger Provider whose get constructs
 * a fresh object on every call and caches nothing. Most ids pass the component held by the given
 * AppComponent, plus a fixed second number, to a MemberInjectorFactoryImpl,
 * UiMemberInjectorFactory or ScreenMemberInjectorFactory. Ids 13 and 16 build a SwitchingProvider
 * instead. Both fields are final, so one instance takes the same branch on each get call.
 */
package app.injection;

import dagger.internal.Provider;

public final class ProviderFactory implements Provider {
  public final AppComponent injector;
  /**
   * Fixed at construction. Ids 0 to 28 have their own branch, and any other value, negatives
   * included, falls to the default.
   */
  public final int id;

  /**
   * Only stores the arguments without checking them; nothing is built until get runs.
   */
  public ProviderFactory(AppComponent injector, int id) {
    this.id = id;
    this.injector = injector;}

  // The id selects which factory instance is created.
  @Override
  public final Object get() {
    switch (id) {
      case 0:
        // No arithmetic links the case id to the number passed on: id 0 gives 10, id 1 gives 13
        // and id 19 gives 0, so each pairing has to be read from its own branch.
        return new MemberInjectorFactoryImpl(injector.component, 10);
      case 1:
        return new MemberInjectorFactoryImpl(injector.component, 13);
      case 2:
        // Ids 2, 15, 23 and 24 build a UiMemberInjectorFactory. Ids 2 and 3 both pass 20, but to
        // different classes, so the two are not interchangeable.
        return new UiMemberInjectorFactory(injector.component, 20);
      case 3:
        return new MemberInjectorFactoryImpl(injector.component, 20);
      case 4:
        return new MemberInjectorFactoryImpl(injector.component, 19);
      case 5:
        return new MemberInjectorFactoryImpl(injector.component, 24);
      case 6:
        return new MemberInjectorFactoryImpl(injector.component, 8);
      case 7:
        return new MemberInjectorFactoryImpl(injector.component, 9);
      case 8:
        return new MemberInjectorFactoryImpl(injector.component, 12);
      case 9:
        return new MemberInjectorFactoryImpl(injector.component, 14);
      case 10:
        return new MemberInjectorFactoryImpl(injector.component, 16);
      case 11:
        return new MemberInjectorFactoryImpl(injector.component, 29);
      case 12:
        return new MemberInjectorFactoryImpl(injector.component, 18);
      case 13:
        // SwitchingProvider takes only a number and no component, so ids 13 and 16 never read
        // injector. A null injector breaks only the other branches, with NullPointerException.
        return new SwitchingProvider(0);
      case 14:
        return new MemberInjectorFactoryImpl(injector.component, 11);
      case 15:
        return new UiMemberInjectorFactory(injector.component, 12);
      case 16:
        return new SwitchingProvider(1);
      case 17:
        return new MemberInjectorFactoryImpl(injector.component, 22);
      case 18:
        return new MemberInjectorFactoryImpl(injector.component, 23);
      case 19:
        return new MemberInjectorFactoryImpl(injector.component, 0);
      case 20:
        return new MemberInjectorFactoryImpl(injector.component, 3);
      case 21:
        return new MemberInjectorFactoryImpl(injector.component, 2);
      case 22:
        // Id 22 is the only branch here that builds a ScreenMemberInjectorFactory.
        return new ScreenMemberInjectorFactory(injector.component, 7);
      case 23:
        return new UiMemberInjectorFactory(injector.component, 24);
      case 24:
        return new UiMemberInjectorFactory(injector.component, 3);
      case 25:
        return new MemberInjectorFactoryImpl(injector.component, 4);
      case 26:
        return new MemberInjectorFactoryImpl(injector.component, 15);
      case 27:
        return new MemberInjectorFactoryImpl(injector.component, 6);
      case 28:
        return new MemberInjectorFactoryImpl(injector.component, 5);
      default:
        // Covers id 29 and anything outside 0 to 28, so an id missing from the table gives a
        // MemberInjectorFactoryImpl with 7 rather than throwing here.
        return new MemberInjectorFactoryImpl(injector.component, 7);
    }
  }
}
