package com.telsanor.shelln.coren;

/**
 * One registered ad unit: position id, platform ("1" facebook, "2" admob, "3" ad manager), kind,
 * unit id, entry type and banner size.
 */
public class AdInfos {
	public String m_PosId = "";
	public String m_AdPTp = "";
	public String m_AdUTp = "";
	public String m_AdPara = "";
	public String m_AdETp = "";
	public int sizeTp = 0;
}
