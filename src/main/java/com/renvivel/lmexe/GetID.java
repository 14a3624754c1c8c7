/*
 * Builds a hardware identifier from the MAC addresses of physical network adapters and shows it on
 * the console and in a small Swing window. main walks every interface that NetworkInterface
 * reports, and each one that passes its filter has its hardware address hex-encoded by
 * HexEncoder.encode, lowercased and appended to a comma-separated ID string. A second string
 * collects one line per accepted interface plus OS architecture, OS name, VM name and Java
 * version, and it is printed after the ID. Any exception while listing interfaces or building the
 * window is caught and its stack trace printed, and in that case no window appears.
 */
package com.renvivel.lmexe;

import java.awt.GridLayout;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class GetID
{
	static class HexEncoder
	{
		// constructor
		public HexEncoder()
		{
		}
		
		// compare for equality
		private boolean arraysAreEqual(byte[] array1, byte[] array2)
		{
			// Unequal lengths return false at once; a null array throws NullPointerException.
			if(array1.length != array2.length) return false;
			
			int len = array1.length;
			for (int i = 0; i < len; i++) 
				if(array1[i] != array2[i])
					return false;
			return true;
		}
	
		// array of legal hex characters
		private static final char codes[] = {'0', '1', '2', '3', '4', '5', '6', '7',
							'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		
		// convert a character to a number
		private static int convertToNumber(char inChar)
		{
			// Accepts upper- and lowercase hex digits, for example 'F' and 'f' both give 15; -1
			// marks any other character so that decode can reject it.
			if(inChar>='0' && inChar<='9')
				return inChar-'0';
			if(inChar>='A' && inChar<='F')
				return 10+(inChar-'A');
			if(inChar>='a' && inChar<='f')
				return 10+(inChar-'a');
			return -1;
		}
		
		// decode a string to a byte array
		public static byte[] decode(String inputData) throws IllegalArgumentException
		{
			String myName = "decode";    
			if (inputData == null)
				throw new IllegalArgumentException(myName + " inputData must not be null");
			int len = inputData.length();
			if (len == 0)
				throw new IllegalArgumentException(myName + " inputData must be of length > 0");
			if (len%2 != 0)
				throw new IllegalArgumentException(myName + " inputData must be of even length");
			// Half the input length, because two hex characters make one byte.
			byte[] finalResult = new byte[len/2];
			int arrayPos = 0;
			for (int i = 0; i < len; i++)
			{
				int temp = HexEncoder.convertToNumber(inputData.charAt(i));
				if (temp < 0)
					throw new IllegalArgumentException(myName + " illegal hex character in input Data: " + inputData);
				// An odd index completes the byte begun at the even index before it: the stored
				// high nibble moves up four bits and the low nibble is ORed in. For "a5", i=0
				// stores 10 and i=1 stores (10<<4)|5 = 165, which is -91 as a signed byte.
				if (i % 2 == 1)
				{
					finalResult[arrayPos] = (byte) ((finalResult[arrayPos] << 4) | temp);
					arrayPos += 1;
				}
				else
				{
					finalResult[arrayPos] = (byte) temp;
				}
			}
			return finalResult;
		}
		
		// encode a byte array into a string
		public static String encode(byte[] inputData) throws IllegalArgumentException
		{
			String myName = "encode(byte)";
			// A null array throws NullPointerException here, before the empty check.
			int len = inputData.length;
			if (len == 0)
				throw new IllegalArgumentException(myName + " inputData must be of length > 0");
			StringBuffer buffer = new StringBuffer(len * 2);
			for (int i = 0; i < len; ++i )
			{
				int value = inputData[i];
				// Java bytes are signed; masking to 0..255 keeps the shifted value within 0..15.
				// Byte -16 becomes 240, then 15, so 'F'.
				if (value < 0) value &= 0xFF;
				value >>>= 4;// high-order nibble
				buffer.append(codes[value]);
				// The low nibble is masked directly, because & 0xF gives 0..15 for negative bytes
				// too.
				buffer.append(codes[inputData[i]&0xF]);// low-order nibble
			}
			return buffer.toString();
		}   
		
		// encode a string into a string
		public String encode(String s) throws IllegalArgumentException
		{ 
			// The bytes come from the platform default charset.
			return encode(s.getBytes());
		}    
	}
	
	private static  void printinet(NetworkInterface ni)
	{
		Enumeration e = ni.getInetAddresses();
		while (e.hasMoreElements())
		{
			InetAddress ia = (InetAddress) e.nextElement();
		}
	}	
	
    public static void main (String[] args)
	{
		try
		{
			String s = ""; 
			String si = ""; // additional information
			Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
			
			si += "NETWORK INTERFACES:\n";
			si += "-----------------------------------------------------------\n";
			
			while(interfaces.hasMoreElements())
			{
				NetworkInterface ni = (NetworkInterface)interfaces.nextElement();
				byte[] addr = ni.getHardwareAddress();
				
				String hexId = "";
				
				// Only physical adapters count: virtual, loopback and point-to-point interfaces, a
				// null or empty hardware address, and a null display name or one that contains
				// "virtual" in any case all skip the interface.
				if (!ni.isVirtual() && !ni.isLoopback() && !ni.isPointToPoint() && addr!=null && addr.length!=0 && ni.getDisplayName()!=null && !ni.getDisplayName().toLowerCase().contains("virtual"))
				{
					
					// Commas separate the IDs, so two adapters give a value like
					// "001a2b3c4d5e,0a0b0c0d0e0f".
					if(s.length()!=0)
						s+=",";
					hexId = HexEncoder.encode(addr).toLowerCase();
					s+= hexId;
					
					// Adds one line per accepted interface, in the form name:hex:display name.
					si += ni.getName()+":"+hexId+":"+ni.getDisplayName()+"\n";
				}
			}
			
			si += "\n";
			si += "-----------------------------------------------------------\n";
			si += "OS ARCHITECTURE: "+ System.getProperty("os.arch") + "\n";
			si += "OS NAME:         "+ System.getProperty("os.name") + "\n";
			si += "VM NAME:         "+ System.getProperty("java.vm.name") + "\n";
			si += "JAVA VERSION:    "+ System.getProperty("java.version") + "\n";
			
			System.out.println("");
			System.out.println("HARDWARE ID:"+s);
			
			System.out.println("-----------------------------------------------------------\n");
			System.out.println(si);
			
			JTextField    t = new JTextField(s);
			// Read-only, so the ID can be viewed but not changed in the window.
			t.setEditable(false);
			
			JLabel label1=new JLabel("Hardware ID:");
			JLabel label2=new JLabel("Additional Information:");
			
			JTextArea ta = new JTextArea(si);
			ta.setAutoscrolls(true);
			
			JFrame frame = new JFrame("Northwind License Application");
			// Closing the window ends the program.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			
			JPanel p = new JPanel(new GridLayout(1, 2));
			p.add(label1);
			p.add(t);
			p.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
			
			frame.setContentPane(p);
			frame.setSize(280, 80);
			frame.setVisible(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
