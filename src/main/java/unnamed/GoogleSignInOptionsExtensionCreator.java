/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a safe-parcel stream. The header gives
 * the end position, and the loop reads tagged fields until it reaches it: ids 1 and 2 as ints, id
 * 3 as a Bundle. Unknown ids are skipped, a missing field keeps 0 or null, and a repeated id keeps
 * its last value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInOptionsExtensionCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		Bundle bundle = null;
		int first = 0;
		int second = 0;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId != 1) {
				if (fieldId != 2) {
					if (fieldId != 3) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						bundle = SafeParcelReader.createBundle(parcel, header);
					}
				} else {
					second = SafeParcelReader.readInt(parcel, header);
				}
			} else {
				first = SafeParcelReader.readInt(parcel, header);
			}
		}
		// Confirms that the loop stopped exactly at the object's end before the fields are used.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new GoogleSignInOptionsExtensionParcelable(first, second, bundle);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GoogleSignInOptionsExtensionParcelable[size];
	}
}
