package com.telsanor.shelln.coren;

/**
 * The ad unit handed to a network service, with its extra flag.
 */
public class ShowInfos {
	public AdInfos m_adInfo = null;
	public int m_ed = 0;
}
