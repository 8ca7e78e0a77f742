// Stand-in for the Bukkit API (no Bukkit jar is served here): a book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;

public class BookMeta extends ItemMeta {

	private String title;
	private String author;
	private final List<String> pages = new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	/**
	 * Always returns true here, whereas Bukkit returns false for a title over its length limit.
	 */
	public boolean setTitle(String title) {
		this.title = title;
		return true;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setPages(List<String> pages) {
		this.pages.clear();
		this.pages.addAll(pages);
	}

	public void addPage(String... pages) {
		this.pages.addAll(Arrays.asList(pages));
	}

	@Override
	public String toString() {
		String book = title == null ? "" : " \"" + title + "\" by " + author + ", pages " + pages;
		return ChatColor.stripColor(super.toString() + book);
	}
}
