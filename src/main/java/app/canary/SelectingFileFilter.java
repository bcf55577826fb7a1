/*
 * A FileFilter that matches file names by a fixed prefix and suffix chosen by kind; the matching
 * is case-sensitive.
 */
package app.canary;

import java.io.File;
import java.io.FileFilter;

/** Accepts .xml files, IMG_*.png images or pyblockb_spaces.*.bak backups, depending on the kind. */
public final class SelectingFileFilter implements FileFilter
{
	public final int kind;

	public SelectingFileFilter(final int kind)
	{
		this.kind = kind;
	}

	@Override
	public boolean accept(File f)
	{
		switch (this.kind)
		{
			case 0:
			{
				return f.getName().endsWith(".xml");
			}

			case 1:
			{
				return f.getName().startsWith("IMG_") && f.getName().endsWith(".png");
			}

			// Any kind other than 0 or 1 ends up here and selects the backup files.
			default:
			{
				return f.getName().startsWith("pyblockb_spaces.") && f.getName().endsWith(".bak");
			}
		}
	}
}
