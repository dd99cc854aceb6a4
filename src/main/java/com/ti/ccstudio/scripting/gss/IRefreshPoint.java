package com.ti.ccstudio.scripting.gss;

/**
 * Marks a view whose content is refreshed from the target.
 */
public interface IRefreshPoint
{
}
