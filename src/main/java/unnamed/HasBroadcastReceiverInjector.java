package unnamed;

/** dagger-android's receiver injector owner, under the name the application uses. */
public interface HasBroadcastReceiverInjector extends dagger.android.HasBroadcastReceiverInjector {
}
