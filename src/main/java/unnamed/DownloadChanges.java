package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Publishes the id of the download whose state changed last. */
public class DownloadChanges extends MutableLiveData<Integer> {
}
