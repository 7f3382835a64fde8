/*
 * Defines a Binder IPC contract with two calls: one returns a string identifier and one reports
 * whether tracking is limited. On the service side, the stub turns each incoming transaction code
 * into a call to the matching abstract method and writes the result into the reply parcel. On the
 * caller side, the proxy sends the same descriptor token and codes over a remote binder. Both
 * sides must therefore agree on codes 1 and 2 and on DESCRIPTOR. asInterface chooses between an
 * implementation in the same process and a proxy.
 */
package com.bytedance.base_bdtracker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdentifierService extends IInterface {
	String getIdentifier() throws RemoteException;

	boolean isTrackingLimited() throws RemoteException;

	public abstract static class DeviceIdentifierStub extends Binder implements DeviceIdentifierService {

		/**
		 * interface service code
		 */
		private static final int TRANSACTION_GET_OAID = 1;
		/**
		 * These codes must match the numbering used by the remote service, or a call is routed to
		 * the wrong method.
		 */
		private static final int TRANSACTION_GET_LAT = 2;

		/**
		 * interface description
		 */
		private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

		/**
		 * Returns an instance of the interface, a local one if available, else a proxy for the remote binder.
		 */
		public static DeviceIdentifierService asInterface(IBinder binder) {

			if (binder == null) {
				return null;
			}
			IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
			// queryLocalInterface returns non-null only for a binder in this process attached
			// under this descriptor, and then calls skip parceling entirely.
			if (((iInterface != null)) && (iInterface instanceof DeviceIdentifierService)) {
				return (DeviceIdentifierService) iInterface;
			}
			return new DeviceIdentifierProxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {

			switch (code) {
			// Descriptor queries are answered without enforceInterface, because the caller writes
			// no token for them.
			case INTERFACE_TRANSACTION: {

				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_GET_OAID: {

				// Checks the token written by writeInterfaceToken on the proxy side, and a
				// mismatch throws SecurityException.
				data.enforceInterface(DESCRIPTOR);
				String oaid = getIdentifier();
				// writeNoException must come before the payload, because the proxy calls
				// readException before it reads the result.
				reply.writeNoException();
				reply.writeString(oaid);
				return true;
			}

			case TRANSACTION_GET_LAT: {
				data.enforceInterface(DESCRIPTOR);
				boolean limited = isTrackingLimited();
				reply.writeNoException();
				// Booleans travel as an int, and the proxy treats any nonzero value as true.
				reply.writeInt(limited ? 1 : 0);
				return true;
			}
			default:
				// Unknown codes fall back to the default Binder handling.
				return super.onTransact(code, data, reply, flags);
			}
		}

		/**
		 * Proxy for a remote service
		 */
		private static class DeviceIdentifierProxy implements DeviceIdentifierService {
			private IBinder binder;

			DeviceIdentifierProxy(IBinder binder) {
				this.binder = binder;
			}

			@Override
			public IBinder asBinder() {
				return binder;
			}

			/**
			 * Returns the identifier
			 */
			@Override
			public String getIdentifier() throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String oaid;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 makes the call synchronous, so the reply is filled when transact
					// returns.
					binder.transact(TRANSACTION_GET_OAID, data, reply, 0);
					// Rethrows any exception that the remote side recorded in the reply header.
					reply.readException();
					oaid = reply.readString();
				} finally {
					// Runs even when transact or readException throws, so both parcels are always
					// returned to the pool.
					reply.recycle();
					data.recycle();
				}
				return oaid;
			}

			@Override
			public boolean isTrackingLimited() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				boolean limited;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					binder.transact(TRANSACTION_GET_LAT, data, reply, 0);
					reply.readException();
					limited = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return limited;
			}
		}
	}
}
