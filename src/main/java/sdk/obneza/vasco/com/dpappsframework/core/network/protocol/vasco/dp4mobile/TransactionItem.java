/*
 * Holds one display item of a transaction: a text value, an index, an alignment code and bold,
 * italic and hidden flags. It travels between Android components as a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.dp4mobile;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public class TransactionItem  implements Parcelable
{ 
	/**
	 * Stays -1 until setDtfIndex is called, and the copy constructor and Parcel round trip carry
	 * -1 as is.
	 */
	private int dtfIndex = -1;
	private String value;
	private int align = 4;
	private boolean bold = false;
	private boolean italic = false;
	private boolean hidden = false;
	
	public TransactionItem()
	{

	}
	
	/**
	 * Copy Constructor
	 * @param item the TransactionItem to duplicate
	 */
	public TransactionItem(TransactionItem item)
	{
		dtfIndex = item.dtfIndex;
		value = item.value;
		align = item.align;
		bold = item.bold;
		italic = item.italic;
		hidden = item.hidden;
	}
	
	/**
	 * Reads an int, a string, an int and three bytes, the same order writeToParcel uses; any
	 * nonzero byte reads back as true.
	 */
	private TransactionItem(Parcel in) 
	{
		dtfIndex	= in.readInt();
		value 		= in.readString();
		align       = in.readInt();
		bold        = in.readByte() != 0;
		italic      = in.readByte() != 0;
		hidden      = in.readByte() != 0;
	}
	
	public static final Parcelable.Creator<TransactionItem> CREATOR = new Parcelable.Creator() 
	{
        public TransactionItem createFromParcel(Parcel in) 
        {
            
        	return new TransactionItem(in);
        }

        public TransactionItem[] newArray(int size) 
        {
            return new TransactionItem[size];
        }
    };
		
	public void setAlign(int alignment)
	{
		align = alignment;
	}
	public void setBold(boolean isBold)
	{
		bold = isBold;
	}
	
	public int describeContents() 
	{
		return 0;
	}
	
	public void setDtfIndex(int dtfIndex)
	{
		this.dtfIndex = dtfIndex;
	}

	public void setHidden(boolean h)
	{
		hidden = h;
	}
	
	public void setItalic(boolean isItalic)
	{
		italic = isItalic;
	}
	
	public void setValue(String v)
	{
		value = v;
	}
	
	@Override
	public String toString() 
	{
	    // The format gets value, index and the hidden, bold and italic flags, in that order; align
	    // is not part of the text.
	    String ret = String.format(XStrings.transactionItemFormat(),value,dtfIndex,hidden,bold,italic);
	    return ret;
	}

	public void writeToParcel(Parcel out, int flags) 
	{
		out.writeInt(dtfIndex);
		out.writeString(value);
		out.writeInt(align);
		// Each flag goes out as one byte, 1 for true and 0 for false, matching the readByte checks
		// in the Parcel constructor.
		out.writeByte((byte) (bold ? 1 : 0)); 		out.writeByte((byte) (italic ? 1 : 0)); 		out.writeByte((byte) (hidden ? 1 : 0));
	}
}
