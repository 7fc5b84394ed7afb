/*
 * Mutable holder of a found device's name and address; only the address has a getter.
 */
package unnamed;

/**
 * Un appareil Bluetooth trouvé.
 */
public class DeviceInfo {

	private String name;

	private String address;

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
