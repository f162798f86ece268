/*
 * Keeps three int scores in v and persists them in the RMS store "scorestable", one four-byte
 * record per score. The constructor loads them, or on first run writes three records holding v's
 * zeros. aS overwrites those records and depends on them already existing. Both catch and ignore
 * every exception, then close the store in finally.
 */
package cc20;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class SC {

	public int v[] = {0, 0, 0};

	public SC() {
		RecordStore rs = null;
		try { 
			rs = RecordStore.openRecordStore("scorestable", true); 
			if (rs.getNumRecords() > 0) { 
				for (int i=0; i < v.length; i++) { 
					// RMS record ids start at 1, so score i lives in record i + 1.
					byte[] r = rs.getRecord(i + 1); 
					DataInputStream istream = new DataInputStream(new ByteArrayInputStream(r, 0, r.length)); 
					v[i] = istream.readInt();
				} 
			} else { 
				for (int i=0; i < v.length; i++) { 
					ByteArrayOutputStream bstream = new ByteArrayOutputStream(12); 
					DataOutputStream ostream = new DataOutputStream(bstream); 
					ostream.writeInt(v[i]); 
					ostream.flush(); 
					ostream.close(); 
					byte[] r = bstream.toByteArray(); 
					rs.addRecord(r, 0, r.length); 
				} 
			} 
		} catch (Exception ex){ 
		} finally {
			if (rs != null) {
				try {
					rs.closeRecordStore();
				} catch (Exception e) { }
			}
		}
	}

	public void aS() {
		RecordStore rs = null;
		try {
			// open the RecordStore.
			// true, if not found, would create the RecordStore
			rs = RecordStore.openRecordStore("scorestable", true);
			for (int i=0; i < v.length; i++) {
				ByteArrayOutputStream bstream = new ByteArrayOutputStream(12);
				DataOutputStream ostream = new DataOutputStream(bstream);
				ostream.writeInt(v[i]);
				ostream.flush();
				ostream.close();
				byte[] r = bstream.toByteArray();
				// setRecord only replaces an existing record; if it is missing, the exception is
				// swallowed and the scores stay unsaved.
				rs.setRecord(i + 1, r, 0, r.length);
			} 
		} catch (Exception ex) {
		} finally {
			if (rs != null) {
				try {
					rs.closeRecordStore();
				} catch (Exception e) {}
			}
		}
	}

}
