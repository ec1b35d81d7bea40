package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Publishes the id of the download whose state changed last. */
public class DownloadIdListener extends MutableLiveData<Integer> {
}
