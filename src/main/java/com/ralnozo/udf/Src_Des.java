/*
 * A Hive UDF that reads a '$'-separated event string and keeps the tokens beginning with "load".
 * It orders them by the number after '_' in their '@' part. It returns each page name chained to
 * the next one as name@next$, with the last ending in @END$. Page holds one parsed entry, and
 * evaluate does the parsing, sorting, tie handling and output in turn.
 */
package com.ralnozo.udf;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDF;

public class Src_Des extends UDF{
    public class Page {
        private String name;
        private Long load_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getLoad_time() {
            return load_time;
        }

        public void setLoad_time(Long load_time) {
            this.load_time = load_time;
        }


        public Page(String name, Long load_time) {
            this.name = name;
            this.load_time = load_time;
        }
    }

    public String evaluate(String s){
        // Null or all-whitespace input yields NULL rather than an empty string.
        if(s == null || Strings.isNullOrEmpty(s.trim()))
            return null;
        else
        {
        StringBuilder sb = new StringBuilder();
        List<Page> load_list = new ArrayList<Page>();
        String[] listpv = s.split("\\$");
        // Scanning stops at the first token shorter than four characters rather than skipping it,
        // so a cut-off tail such as "res" ends the scan and any load tokens after it are ignored.
        for (int i = 0; i < listpv.length && listpv[i].length()>=4; i++) {  //循环埋点队列
            if (listpv[i].substring(0, 4).equals("load")) {
                String[] item = listpv[i].split("\\@");
                if(item.length<2)  //可能item[1]缺失   load在最后@0.11
                    break;
                if(item[1].split("\\_").length<=1)  //0.45的情况
                    return "";
                load_list.add(new Page(item[0].split("\\_")[1], Long.parseLong(item[1].split("\\_")[1])));//添加在load_list中

            }


        }
        Collections.sort(load_list, new Comparator<Page>() {
            @Override
            public int compare(Page o1, Page o2) {
                return o1.getLoad_time().compareTo(o2.getLoad_time());
            }
        });//按load时间升序
        if(load_list.size()==1) //如果只有一个load事件
            return sb.append(load_list.get(0).getName()).append("@END$").toString();  //load  @end$
        // Only the first two sorted entries are compared, and at most one "search" is removed;
        // with no load entries the loop below appends nothing and "" is returned.
        if(load_list.size()>1 && load_list.get(0).getLoad_time().equals(load_list.get(1).getLoad_time())) {//如果load时间相同 则删掉search

            if(load_list.get(0).getName().equals("search")) {
                    load_list.remove(0);
            }
            else if(load_list.get(1).getName().equals("search"))
            {
                    load_list.remove(1);
            }
        }
        for (int i = 0; i < load_list.size(); i++)
        {
            sb.append(load_list.get(i).getName());//然后在name后面添加@+下一个name
            sb.append("@");
            if(i!=load_list.size()-1) {
                sb.append(load_list.get(i + 1).getName());
            }
            else  {

                sb.append("END");
            }
            sb.append("$");
        }
        return sb.toString();
    }
    }

}
