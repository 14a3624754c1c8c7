/*
 * Captures what a GetID main writes to standard output, checks the printed hardware ID against
 * this machine's network interfaces and the open window, and tests the hex encoder. The
 * default-package test also calls runAndCheck, so both mains share one parsing and window check.
 */
package com.renvivel.lmexe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

public class GetIDTest
{
	// Runs a GetID main, checks the printed ID against this machine's interfaces and the window,
	// disposes of the windows and returns what main printed.
	public static String runAndCheck(Runnable main) throws Exception
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once; the finally below restores the
		// real stream even when main throws.
		System.setOut(new PrintStream(buffer, true));
		try
		{
			main.run();
		}
		finally
		{
			System.setOut(saved);
		}
		String out = buffer.toString();
		try
		{
			// Takes the text after the first "HARDWARE ID:" up to the next newline; a missing
			// marker throws ArrayIndexOutOfBoundsException.
			String id = out.split("HARDWARE ID:", 2)[1].split("\n", 2)[0];
			List<String> hexIds = new ArrayList<>();
			String[] lines = out.substring(out.indexOf("NETWORK INTERFACES:")).split("\n");
			// Index 2 skips the header line and the one after it; rows end at the first empty
			// line.
			for (int i = 2; !lines[i].isEmpty(); i++)
			{
				// Limit 3 yields name, hex address and the rest, so colons later in the row stay
				// in the third part.
				String[] parts = lines[i].split(":", 3);
				NetworkInterface ni = NetworkInterface.getByName(parts[0]);
				assertFalse(ni.isLoopback());
				StringBuilder hex = new StringBuilder();
				// Each byte becomes two lowercase digits, so 0xF0 gives "f0", matching the printed
				// form.
				for (byte b : ni.getHardwareAddress())
					hex.append(String.format("%02x", b));
				assertEquals(hex.toString(), parts[1]);
				hexIds.add(parts[1]);
			}
			// The ID must be the listed addresses joined by commas, in printed order.
			assertEquals(String.join(",", hexIds), id);

			JTextField field = null;
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && "Northwind License Application".equals(f.getTitle()))
					field = (JTextField) ((JFrame) f).getContentPane().getComponent(1);
			assertNotNull(field);
			assertEquals(id, field.getText());
			assertFalse(field.isEditable());
		}
		finally
		{
			// Disposes every frame even after a failed assertion, so later tests never find a
			// stale window.
			for (Frame f : Frame.getFrames())
				f.dispose();
		}
		return out;
	}

	@Test
	public void mainPrintsTheHardwareIdAndShowsItInTheWindow() throws Exception
	{
		runAndCheck(() -> GetID.main(new String[0]));
	}

	@Test
	public void hexEncoderEncodesDecodesAndRefusesBadInput()
	{
		assertEquals("F00A", GetID.HexEncoder.encode(new byte[] {(byte) 0xF0, 0x0A}));
		assertEquals("6869", new GetID.HexEncoder().encode("hi"));
		assertArrayEquals(new byte[] {(byte) 0xF0, 0x0A, (byte) 0xBC}, GetID.HexEncoder.decode("F00abC"));
		assertThrows(IllegalArgumentException.class, () -> GetID.HexEncoder.encode(new byte[0]));
		// Null, empty, odd-length and non-hex input must all be refused.
		for (String bad : new String[] {null, "", "abc", "0g"})
			assertThrows(IllegalArgumentException.class, () -> GetID.HexEncoder.decode(bad));
	}
}
