package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.CaseInsensitiveMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The user-defined functions (code activity methods) that expressions may call, by
 * <code>activity.method</code> name, ignoring case.
 */
public class FunctionTable implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final CaseInsensitiveMap<List<FunctionSignature>> _functions = new CaseInsensitiveMap<List<FunctionSignature>>();

	public FunctionTable()
	{
	}

	/** Adds a function, replacing one with the same signature. */
	public synchronized void add(FunctionSignature signature)
	{
		List<FunctionSignature> list = _functions.get(signature.getName());
		if (list == null)
		{
			list = new ArrayList<FunctionSignature>();
			_functions.put(signature.getName(), list);
		}
		for (Iterator<FunctionSignature> it = list.iterator(); it.hasNext();)
		{
			if (it.next().matches(signature))
				it.remove();
		}
		signature.setFunctionTable(this);
		list.add(signature);
	}

	/** The functions of that name. */
	public synchronized List<FunctionSignature> find(String name)
	{
		List<FunctionSignature> list = _functions.get(name);
		return (list == null) ? new ArrayList<FunctionSignature>() : new ArrayList<FunctionSignature>(list);
	}

	/** The function in this table with the same signature, or null. */
	public synchronized FunctionSignature findSignatureMatch(FunctionSignature signature)
	{
		for (FunctionSignature candidate : find(signature.getName()))
		{
			if (candidate.matches(signature))
				return candidate;
		}
		return null;
	}

	/** Removes every method of the activity. */
	public synchronized void removeAllForActivity(String activityName)
	{
		for (Iterator<List<FunctionSignature>> it = _functions.values().iterator(); it.hasNext();)
		{
			List<FunctionSignature> list = it.next();
			list.removeIf(sig -> sig.getActivityName().equalsIgnoreCase(activityName));
			if (list.isEmpty())
				it.remove();
		}
	}

	public synchronized List<FunctionSignature> getAll()
	{
		List<FunctionSignature> retVal = new ArrayList<FunctionSignature>();
		for (List<FunctionSignature> list : _functions.values())
			retVal.addAll(list);
		return retVal;
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		for (FunctionSignature sig : getAll())
			sig.setFunctionTable(this);
	}
}
