package unnamed;

/** dagger-android's service injector owner, under the name the application uses. */
public interface HasServiceInjector extends dagger.android.HasServiceInjector {
}
