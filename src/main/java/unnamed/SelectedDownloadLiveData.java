/*
 * LiveData whose first value is an empty HashSet rather than null.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.Set;

/** The downloads the user has selected in the downloads list, by id. */
public class SelectedDownloadLiveData extends MutableLiveData<Set<Integer>> {
    public SelectedDownloadLiveData() {
        super(new HashSet<>());
    }
}
