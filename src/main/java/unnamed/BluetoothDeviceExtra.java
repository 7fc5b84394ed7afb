/*
 * Parcelable holder of a single Bluetooth address string, written to a Parcel as that one string
 * so it can travel as an Intent extra.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * L'appareil d'une action Bluetooth traduite, connu par son adresse.
 */
public class BluetoothDeviceExtra implements Parcelable {

	public static final Creator<BluetoothDeviceExtra> CREATOR = new Creator<BluetoothDeviceExtra>() {
		public BluetoothDeviceExtra createFromParcel(Parcel in) {
			// Reads the one string that writeToParcel writes.
			return new BluetoothDeviceExtra(in.readString());
		}

		public BluetoothDeviceExtra[] newArray(int size) {
			return new BluetoothDeviceExtra[size];
		}
	};

	private final String address;

	public BluetoothDeviceExtra(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
	}
}
