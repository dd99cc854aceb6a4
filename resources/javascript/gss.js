importPackage(Packages.com.ti.ccstudio.scripting.gss);
importPackage(Packages.com.ti.ccstudio.scripting.gss.view);
importPackage(Packages.com.ti.ccstudio.scripting.gss.service);
