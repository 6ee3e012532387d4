package com.ralnoro.metadata.logical;

/** Marks a logical object that is a member of a folder (not a folder itself). */
public interface MemberInterface
	{
	}
