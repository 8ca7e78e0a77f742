package com.dorrevo.cc;

import java.util.Random;

public class NumGen {

	private static SmallEconomy plugin = EconManager.getPlugin();
	
	public static int rand() {
		Random rand = new Random();
		// nextInt(1000000) gives 0 to 999999, so ids run from 1 to 1000000.
		int n = rand.nextInt(1000000)+1;
		// On a collision with an existing id, draw once more
		if (plugin.getConfig().contains("ids." + n))
		{
		   n = rand.nextInt(1000000)+1;
		   return n;
		}
		return n;
	}
	
}
