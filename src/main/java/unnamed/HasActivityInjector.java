package unnamed;

/** dagger-android's activity injector owner, under the name the application uses. */
public interface HasActivityInjector extends dagger.android.HasActivityInjector {
}
