/*
 * Keeps one string in lastPOS.txt, resolved against the working directory, and reads back its
 * first line. Each write replaces the whole file.
 */
package com.dorrevo.cc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Text {

public static void write (String text) {
	try
	{
		BufferedWriter writer = new BufferedWriter( new FileWriter("lastPOS.txt"));
		writer.write(text);
		writer.close();
	} 
	catch ( IOException e1)
	{
		e1.printStackTrace();
	}
}

/**
 * Throws FileNotFoundException if the file doesn't exist. An empty file yields null.
 */
public static String read () throws FileNotFoundException {
	//I declare my new var
	BufferedReader br = new BufferedReader(new FileReader("lastPOS.txt"));
	String b = null;
	try {
		b = br.readLine();
		br.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
	return b;
}
}
